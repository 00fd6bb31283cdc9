package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.IPAddress_Client;
import com.valrotec.client.InvalidAddressException;
import com.valrotec.client.InvalidMaskException;
import com.valrotec.client.PropertyManager;
import com.valrotec.client.SortVector;
import com.valrotec.server.inetlib.ilmacros;
import com.valrotec.server.inetlib.inetlib;
import com.valrotec.server.registry.RegistryKey;

import java.net.BindException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

public class IPSubnet extends Hashtable implements BaseServerConstants, ilmacros
{
	// variables
	//
	private IPLogicalConnection m_lc; /** master connection for this subnet */
	private InetAddress m_iaBaseAddress; /** base address for this subnet */
	private InetAddress m_iaMask; /** subnet mask for this subnet */
	private IPNode m_nodePrimary; /** Primary Node of the subnet */
	private IPNode m_nodeDHCP; /** Primary Node of the subnet if DHCP */

	/** list of nodes awaiting removal */
	private Hashtable m_htRemoveList;

	private boolean m_bMustRebindAll; /** true if all addresses must be bound */
	private IPNode m_nodeBoundPrimary; /** The node the primary was bound on */
	private Hashtable m_htNameList; /** nodes indexed by name */

	/** global setting that enables the binding debug output */
	private static final String ADDRESS_BINDING_DISPLAY = "AddressBindingDisplay";

	/** Prefix for data in the subnet (key values beginning with supported
	 * prefix are strictly considered to be management entries, all other
	 * values are considered IP addresses to bind) */
	static final String SUBNET_DATA_PREFIX = ":?";
	static final String SUBNET_BASE_ADDRESS = SUBNET_DATA_PREFIX + "base";
	static final String SUBNET_MASK = SUBNET_DATA_PREFIX + "mask";
	static final String SUBNET_PRIMARY = SUBNET_DATA_PREFIX + "primary";
	static final String SUBNET_ADDRESS_X = SUBNET_DATA_PREFIX + "address";

	/** command to purge an address */
	public static final String HOSTS_HTTPUNBIND = "httpunbind {0} ";
	/** command to bind an address */
	public static final String HOSTS_HTTPBIND = "httpbind {0} /KEYFILE:\"SSL CertificateIP\"";
	
	/**
	 * should the binding information be displayed
	 * 
	 * @return true if the display setting is present */
	public boolean displayBindingInfo()
	{
		if (null == ServerApplication.getGlobalSettingsValue(ADDRESS_BINDING_DISPLAY))
		{
			return false;
		}
		return true;
	}

	/**
	 * @brief constructor of the IPSubnet
	 *
	 * @param LogicalConnection the handle that the IPAddress is associated with
	 * @param iaPrimary address of the primary of the IPSubnet
	 * @param mask address of the subnet mask
	 * @param rkeySubnet registry key to read the subnet from (can be null)
	 *
	 * @throws InvalidMaskException
	 * @throws InvalidAddressException */
	IPSubnet(IPLogicalConnection LogicalConnection,
			InetAddress iaPrimary, InetAddress mask, RegistryKey rkeySubnet)
			throws InvalidMaskException, InvalidAddressException
	{
		m_lc = LogicalConnection;
		m_nodePrimary = null;
		m_nodeDHCP = null;
		m_htRemoveList = new Hashtable();
		m_nodeBoundPrimary = null;
		m_htNameList = new Hashtable();

		m_iaMask = mask;
		m_iaBaseAddress = IPAddress_Client.findSubnetBase(iaPrimary, m_iaMask); // this
		// forces
		// the
		// mask
		// to
		// be
		// validated

		if (null == rkeySubnet)
		{
			// validate if this passed in the primary subnet
			if ((IPAddress_Client.isFirstAddress(iaPrimary, m_iaMask))
					|| (IPAddress_Client.isLastAddress(iaPrimary, m_iaMask)))
			{
				throw new InvalidAddressException();
			}
		}
		else // we will be reading the data from the registry
		{
			readFromStorage(rkeySubnet);
		}
	}

	/**
	 * @brief constructor of the IPSubnet for DHCP config
	 *
	 * @param LogicalConnection the handle that the IPAddress is associated with
	 * @param name name of this interface
	 * @param rkeySubnet registry key to read the subnet from (can be null) */
	IPSubnet(IPLogicalConnection LogicalConnection, String name,
			RegistryKey rkeySubnet)
	{
		m_lc = LogicalConnection;
		m_nodePrimary = null;
		m_nodeDHCP = null;
		m_htRemoveList = new Hashtable();
		m_nodeBoundPrimary = null;
		m_htNameList = new Hashtable();

		// A DHCP subnet has no base or mask; many methods treat a null base as "DHCP, no static
		// data".
		m_iaMask = null;
		m_iaBaseAddress = null;

		if (null != rkeySubnet) // we will be reading the data from the
			// registry
		{
			readFromStorage(rkeySubnet);
		}
	}

	/**
	 * see if the node is part of the subnet
	 *
	 * @param nodeName name of the node to test
	 *
	 * @return true - part of the subnet */
	public boolean partOfSubnet(String nodeName)
	{
		if (null != nodeName)
		{
			nodeName = nodeName.toLowerCase();
		}
		IPNode node = (IPNode) m_lc.getGlobalNodesContainer().get(nodeName);
		if (null == node)
		{
			// For a DHCP subnet, an unknown name counts as a member; for a static subnet, it never
			// does.
			return (null == m_iaBaseAddress);
		}
		InetAddress ia = node.getAddress();
		if (null == m_iaBaseAddress)
		{
			return (null == ia);
		}
		return partOfSubnet(ia);
	}

	/**
	 * see if the address is part of the subnet
	 *
	 * @param iaHost host address to test
	 *
	 * @return true - part of the subnet */
	public boolean partOfSubnet(InetAddress iaHost)
	{
		// let's handle the situation where this IP Subnet is DHCP-based and has
		// no mask
		if (null == m_iaBaseAddress)
		{
			return false;
		}
		try
		{
			return IPAddress_Client.partOfSubnet(m_iaBaseAddress, m_iaMask, iaHost);
		}
		catch (InvalidMaskException e)
		{
			return false;
		}
	}
	
	/**
	 * see if the node is the first address
	 *
	 * @param nodeName name of the node to test
	 *
	 * @return true - node is first address */
	public boolean isFirstAddress(String nodeName)
	{
		if (null != nodeName)
		{
			nodeName = nodeName.toLowerCase();
		}
		IPNode node = (IPNode) m_lc.getGlobalNodesContainer().get(nodeName);
		if (null == node)
		{
			return false;
		}
		InetAddress ia = node.getAddress();
		if (null == m_iaBaseAddress)
		{
			return false;
		}
		return isFirstAddress(ia);
	}

	/**
	 * is the host address the first address
	 *
	 * @param iaHost host address to test
	 *
	 * @return true - address is the first */
	public boolean isFirstAddress(InetAddress iaHost)
	{
		if (null == m_iaBaseAddress)
		{
			return false;
		}
		try
		{
			return IPAddress_Client.isFirstAddress(iaHost, m_iaMask);
		}
		catch (InvalidMaskException e)
		{
			return false;
		}
	}

	/**
	 * is the node the last address
	 *
	 * @param nodeName name of the node to test
	 *
	 * @return true - node is last address */
	public boolean isLastAddress(String nodeName)
	{
		if (null != nodeName)
		{
			nodeName = nodeName.toLowerCase();
		}
		IPNode node = (IPNode) m_lc.getGlobalNodesContainer().get(nodeName);
		if (null == node)
		{
			return false;
		}
		InetAddress ia = node.getAddress();
		if (null == m_iaBaseAddress)
		{
			return false;
		}
		return isLastAddress(ia);
	}

	/**
	 * is the host address the last address
	 *
	 * @param iaHost host address to test
	 *
	 * @return true - address is the last */
	public boolean isLastAddress(InetAddress iaHost)
	{
		if (null == m_iaBaseAddress)
		{
			return false;
		}
		try
		{
			return IPAddress_Client.isLastAddress(iaHost, m_iaMask);
		}
		catch (InvalidMaskException e)
		{
			return false;
		}
	}

	/**
	 * return base address for subnet
	 *
	 * @return base address of subnet */
	public InetAddress getBaseAddress()
	{
		return m_iaBaseAddress;
	}

	/**
	 * return subnet mask
	 *
	 * @return subnets mask */
	public InetAddress getMask()
	{
		return m_iaMask;
	}
	
	/**
	 * find the LogicalConnection object associated with this subnet
	 * 
	 * @return the LogicalConnection */
	public IPLogicalConnection getLogicalConnection()
	{
		return m_lc;
	}

	/**
	 * return the subnet as an IPAddress
	 *
	 * @return IPAddress describing the subnet */
	public IPAddress getIPAddress()
	{
		try
		{
			if (null == m_iaBaseAddress)
			{
				// With a null base, this branch builds the DHCP form of the address, labelled with
				// the connection name.
				return new IPAddress(m_lc.getAdapterIndex(), m_iaBaseAddress,
						m_iaMask, "dhcp_" + m_lc.getConnectionName());
			}
			else
			{
				return new IPAddress(m_lc.getAdapterIndex(), m_iaBaseAddress,
						m_iaMask);
			}
		}
		catch (InvalidMaskException e)
		{
			return null;
		}
	}

	/**
	 * Sets the internal primary address pointer
	 *
	 * @param nodePrimary node to assign as the primary address
	 * @private */
	void setPrimaryAddress(IPNode nodePrimary)
	{
		if (m_nodePrimary == nodePrimary)
		{
			return;
		}

		m_lc.markDirty(); // something changed
		IPNode nodeTemp;
		if (null != m_nodePrimary) // there is already primary
		{
			nodeTemp = m_nodePrimary;
			m_nodePrimary = null;
			// The old primary is detached before being demoted, so m_nodePrimary is already null
			// during its setPrimary(false) call.
			nodeTemp.setPrimary(false);
			if (nodeTemp.wasBoundPrimary())
			{
				m_lc.triggerACMClient("CycleIPAddresses");
			}
		}

		if (null != nodePrimary) // we have a new primary, we are trying to
		// replace / initialize
		{
			m_nodePrimary = nodePrimary;
			nodePrimary.setPrimary(true);

			// tear it apart and reconfigure it
			m_lc.triggerACMClient("CycleIPAddresses");
		}
	}
	
	public void setName(IPNode node, String name)
	{
		// names are kept in lower case
		if (null != name)
		{
			name = name.toLowerCase();
			// Only a non-null name is indexed; a null name still resets the node's stored name.
			m_htNameList.put(name, node);
		}
		node.setNameInternal(name);
	}

	IPNode addNode(InetAddress iaHost) throws InvalidAddressException
	{
		return addNodeInternal(iaHost, false, (byte) 0);
	}

	IPNode addNode(InetAddress iaHost, boolean bSetPrimary)
			throws InvalidAddressException
	{
		return addNodeInternal(iaHost, bSetPrimary, (byte) 0);
	}
	
	IPNode addNode(InetAddress iaHost, boolean bSetPrimary, byte nFlag)
			throws InvalidAddressException
	{
		return addNodeInternal(iaHost, bSetPrimary, nFlag);
	}	

	/**
	 * Add or set node
	 *
	 * @param iaHost node to add/set
	 * @param bSetPrimary if new node should be made primary
	 *
	 * @return IPNode inserted into the IPSubnet
	 *
	 * @throws InvalidAddressException address is the first or last for the
	 * subnet */
	private IPNode addNodeInternal(InetAddress iaHost, boolean bSetPrimary, byte nFlag)
			throws InvalidAddressException
	{
		// logic:
		// 1. If this is part of the subnet, it is a valid node to add
		// 2. If we are setting primary, or adding a new primary
		// 3. If we current SUBNET has a DHCP liason, it must be primary
		// 4. If this is the only address, it must be primary

		// first check for if this node is part of the subnet
		if (!partOfSubnet(iaHost)) // includes the MASK validation
		{
			return null;
		}

		if ((isFirstAddress(iaHost))
				|| (isLastAddress(iaHost)))
		{
			throw new InvalidAddressException();
		}

		// now that we know that this is a part of the subnet and a valid node
		// we can create a new node, or find the existing node and mark it as a
		// primary (if so specified)

		String ipAddr = iaHost.getHostAddress();

		// When the subnet holds only this address, the call returns null before bSetPrimary can
		// clear it, so re-setting the sole node as primary is a no-op.
		if ((1 == super.size()) && super.containsKey(ipAddr))
		{
			// Do nothing - This is the only node in the list.
			return null;
		}

		// Clean out the nodes if set to be primary and create new entry.
		if (bSetPrimary)
		{
			// Clearing happens before the duplicate test, so after a primary reset the same
			// address is found on the remove list below and reused instead of being built again.
			clearNodes();
		}

		// instance variables to hold creation data
		IPNode ipWorkingNode = null;

		// test to see if the node already exists in the subnet
		if (super.containsKey(ipAddr))
		{
			// already have this address
			return null;
		}

		// see if node is marked for dropping, if it is, don't drop it now
		ipWorkingNode = (IPNode) m_htRemoveList.get(ipAddr);
		// A node queued for removal is taken back off the queue, so the next purge will not unbind
		// it or delete it from the registry.
		if (null != ipWorkingNode)
		{
			m_htRemoveList.remove(ipAddr);
		}
		else // have not seen this before
		{
			ipWorkingNode = new IPNode(this, iaHost, nFlag);
			// bound primary flag
			if (8 == (nFlag & 8))
			{
				if (null == m_nodeBoundPrimary)
				{
					m_nodeBoundPrimary = ipWorkingNode;
				}
			}
		}

		// we have our IPNode object created or retrieved, add it to the subnet
		// tree
		// and add to the ip nodes container
		super.put(ipAddr, ipWorkingNode);
		m_lc.getGlobalNodesContainer().put(ipAddr, ipWorkingNode);

		if (ipWorkingNode.isDHCP())
		{
			// we know this node is DHCP
			m_nodeDHCP = ipWorkingNode;
		}

		// full complicated business logic for setting the primary of the
		// subnet.
		if ((null != m_nodePrimary) && (ipWorkingNode != m_nodePrimary)
				&& m_nodePrimary.isDHCP())
		{
			// We have specified a primary that is DHCP
			ipWorkingNode.setPrimary(true);
		}
		else if (ipWorkingNode.wasBoundPrimary())
		{
			// set this working node to be primary
			// because it was also the node that bound the primary
			ipWorkingNode.setPrimary(true);
		}
		else if ((null != m_nodePrimary) && m_nodePrimary.wasBoundPrimary())
		{
			// force the primary to be unbound
			ipWorkingNode.setPrimary(false);
		}
		else if (ipWorkingNode.isPrimary())
		{
			ipWorkingNode.setPrimary(true);
		}

		m_lc.markDirty(); // something new was added to the subnet!

		// a subnet without a primary takes this node as its primary
		if (null == m_nodePrimary)
		{
			ipWorkingNode.setPrimary(true);
		}

		return ipWorkingNode;
	}

	IPNode addNode(String strHostName) throws InvalidAddressException
	{
		return addNodeInternal(strHostName, false, (byte) 0);
	}	

	IPNode addNode(String strHostName, boolean bSetPrimary)
			throws InvalidAddressException
	{
		return addNodeInternal(strHostName, bSetPrimary, (byte) 0);
	}
	
	IPNode addNode(String strHostName, boolean bSetPrimary, byte nFlag) 
		throws InvalidAddressException
	{
		return addNodeInternal(strHostName, bSetPrimary, nFlag);
		
	}

	private IPNode addNodeInternal(String strHostName, boolean bSetPrimary, byte nFlag)
			throws InvalidAddressException
	{
		InetAddress iaHost; // need a valid IP address

		// names are kept in lower case
		if (null != strHostName)
		{
			strHostName = strHostName.toLowerCase();
		}

		try
		{
			iaHost = InetAddress.getByName(strHostName);
			return addNodeInternal(iaHost, bSetPrimary, nFlag);
		}
		catch (UnknownHostException e)
		{
			// the name could not be resolved, keep it as a hostname
		}

		// A name that cannot be resolved is kept as a hostname key. When it is made primary, the
		// subnet is still cleared, but the first and last address checks do not apply.
		if (bSetPrimary) // cleanup the subnet
		{
			clearNodes();
		}

		if (super.containsKey(strHostName))
		{
			// already have this address
			return null;
		}

		// see if node is marked for dropping, if it is, don't drop it now
		IPNode ipWorkingNode = (IPNode) m_htRemoveList.get(strHostName);
		if (null != ipWorkingNode)
		{
			m_htRemoveList.remove(strHostName);
		}
		else // have not seen this host before
		{
			ipWorkingNode = new IPNode(this, strHostName, nFlag);
		}

		// we have our IPNode object created or retrieved, add it to the subnet
		// tree
		// and add to the ip nodes container
		super.put(strHostName, ipWorkingNode);
		m_lc.getGlobalNodesContainer().put(strHostName, ipWorkingNode);

		if (ipWorkingNode.isDHCP())
		{
			// we know this node is DHCP
			m_nodeDHCP = ipWorkingNode;
		}

		// full complicated business logic for setting the primary of the
		// subnet.
		if ((null != m_nodePrimary) && (ipWorkingNode != m_nodePrimary)
				&& m_nodePrimary.isDHCP())
		{
			// We have specified a primary that is DHCP
			ipWorkingNode.setPrimary(true);
		}
		else if (ipWorkingNode.wasBoundPrimary())
		{
			// set this working node to be primary
			// because it was also the node that bound the primary
			ipWorkingNode.setPrimary(true);
		}
		else if ((null != m_nodePrimary) && m_nodePrimary.wasBoundPrimary())
		{
			// force the primary to be unbound
			ipWorkingNode.setPrimary(false);
		}
		else if (ipWorkingNode.isPrimary())
		{
			ipWorkingNode.setPrimary(true);
		}

		m_lc.markDirty(); // something new was added to the subnet!

		// a subnet without a primary takes this node as its primary
		if (null == m_nodePrimary)
		{
			ipWorkingNode.setPrimary(true);
		}

		return ipWorkingNode;
	}

	/**
	 * Clear out the values in the subnet. NOTE: This method just moves the
	 * nodes to a queue of ip nodes to get removed; they are handled when
	 * restore or persist is called.
	 *
	 * @see restore
	 * @see persist */
	public void clearNodes()
	{
		// first remove the object from the object lists and add to remove list
		IPNode nodeRemovePrimary = null;
		IPNode node = null;

		// Non-primary nodes are taken out of the global and name indexes now; they are unbound
		// only later, when persist purges or restore brings them back.
		Enumeration enumIPAddresses = super.elements();
		while (enumIPAddresses.hasMoreElements())
		{
			node = (IPNode) enumIPAddresses.nextElement();
			if (!node.isPrimary())
			{
				// the node may be indexed by address and by name
				String ipAddr = node.getHostAddress();
				String strDNS = node.getName();
				// now remove the IP Address references from the global list
				if (null != ipAddr)
				{
					m_lc.getGlobalNodesContainer().remove(ipAddr);
				}
				if (null != strDNS)
				{
					m_lc.getGlobalNodesContainer().remove(strDNS);
					m_htNameList.remove(strDNS);
				}
				// mark as a node that must be removed when updated next
				m_htRemoveList.put(ipAddr, node);
			}
		}

		// node is still null only when no element was seen, so an empty subnet keeps its primary
		// and is not marked dirty.
		if (null == node)
		{
			return;
		} // the subnet was empty

		// the current primary must be removed as well
		if (null != m_nodePrimary)
		{
			nodeRemovePrimary = m_nodePrimary;
			// update the global containers
			String ipAddr = nodeRemovePrimary.getHostAddress();
			String strDNS = nodeRemovePrimary.getName();
			if (null != ipAddr)
			{
				m_lc.getGlobalNodesContainer().remove(ipAddr);
			}
			if (null != strDNS)
			{
				m_lc.getGlobalNodesContainer().remove(strDNS);
				m_htNameList.remove(strDNS);
			}
			m_nodePrimary.setPrimary(false);
			// A primary with no address is queued under its name so the remove list still holds
			// it.
			m_htRemoveList.put(null != ipAddr ? ipAddr : strDNS,
					nodeRemovePrimary);
			m_nodePrimary = null;
		}

		// management of DHCP objects
		m_nodeDHCP = null;

		// Clearing the table must follow the enumeration above; clearing it earlier would leave
		// nothing to move to the remove list.
		super.clear();

		// now all the removed nodes must be restored or removed from the
		// register
		m_lc.markDirty();
	}

	/**
	 * lists the information in the subnet method called internally
	 *
	 * @return array of IPAddress in the subnet */
	public IPAddress[] listNodes()
	{
		// if there were no elements, why bother
		if (0 >= super.size())
		{
			// An empty subnet returns null rather than an empty array.
			return null;
		}

		IPAddress temp;
		IPAddress ipPrimary = null; // track the primary node
		SortVector IPList = new SortVector();

		IPNode NodeHarvest;
		Enumeration enumIPNodes = super.elements();

		int iCount = 0;
		while (enumIPNodes.hasMoreElements()) // walk through the elements
		{
			NodeHarvest = (IPNode) enumIPNodes.nextElement();
			temp = NodeHarvest.getIPAddress();

			// save the primary address to be put at the top of what is
			// sorted
			if (NodeHarvest.isPrimary())
			{
				ipPrimary = temp;
			}
			else
			// don't include the primary in the list, as it will be forced to
			// the front if it exists
			{
				IPList.sortElement(temp);
			}
			iCount++;
		}

		// add the primary to the top
		if (null != ipPrimary)
		{
			// The primary is left out of the sort and placed at index 0, so the returned array
			// always starts with the primary when there is one.
			IPList.insertElementAt(ipPrimary, 0);
		}

		IPAddress[] IPLit = new IPAddress[IPList.size()];
		// extract the array from the vector
		IPList.copyInto(IPLit);

		return IPLit;
	}
	
	public IPNode getDHCPNode()
	{
		return m_nodeDHCP;
	}

	/**
	 * Retrieve the DHCP node for the subnet
	 *
	 * @return IPAddress of the DHCP node */
	public IPAddress getDHCPAddress()
	{
		if (null != m_nodeDHCP)
		{
			return m_nodeDHCP.getIPAddress();
		}
		else
		{
			return null;
		}
	}

	/**
	 * get the primary address of the subnet.
	 *
	 * @return IPAddress of the primary address */
	public IPAddress getPrimaryAddress()
	{
		if (null != m_nodePrimary)
		{
			return m_nodePrimary.getIPAddress();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Add node and clear the other nodes.
	 *
	 * @param iaPrimary IPAddress to be the primary address
	 *
	 * @return newly created Node added to the subnet
	 *
	 * @throws InvalidAddressException attempt to use the first or last subnet
	 * address as a primary */
	public IPNode setNode(InetAddress iaPrimary) throws InvalidAddressException
	{
		return addNode(iaPrimary, true);
	}

	/**
	 * set node by the user as the primary, given as an address or hostname.
	 *
	 * @param strPrimary HOSTNAME to be the primary address
	 *
	 * @return node add to the subnet */
	public IPNode setNode(String strPrimary) throws InvalidAddressException
	{
		return addNode(strPrimary, true);
	}

	/**
	 * Retrieve the address of the primary node
	 *
	 * @return InetAddress of the primary node */
	public InetAddress getNode()
	{
		// Throws NullPointerException when the subnet has no primary.
		return m_nodePrimary.getAddress();
	}

	/**
	 * Retrieve the node object from the IPSubnet
	 *
	 * @param strHostName DNS ARPA hostname for the node
	 *
	 * @return IPNode associated with the name (can be null) */
	public IPNode getNode(String strHostName)
	{
		if (null == strHostName)
		{
			return null;
		}
		return (IPNode) m_htNameList.get(strHostName.toLowerCase());
	}

	/**
	 * return the node count in the subnet
	 *
	 * @return node count in the subnet */
	public int getNodeCount()
	{
		return super.size();
	}

	/**
	 * set the primary address from an address table that is already active
	 *
	 * @param iaPrimary IP address to be made primary
	 *
	 * @return true if successful */
	public boolean setPrimary(InetAddress iaPrimary)
	{
		if (!partOfSubnet(iaPrimary))
		{
			return false;
		}
		String strHashCode = iaPrimary.getHostAddress();
		String strTest;
		IPNode node;

		Enumeration IPAddresses = super.keys();
		while (IPAddresses.hasMoreElements())
		{
			strTest = (String) IPAddresses.nextElement();
			node = (IPNode) super.get(strTest);
			if (strTest.equals(strHashCode))
			{
				node.setPrimary(true);
				m_lc.markDirty(); // indicate that we did something
				return true;
			}
		}
		return false;
	}

	/**
	 * delete a node from the subnet
	 *
	 * @param iaPubAddress IP address of the node to delete
	 *
	 * @return true if successful */
	public boolean removeNode(InetAddress iaPubAddress)
	{
		String strTest;
		IPNode node;
		IPNode nextInList = null;
		IPNode temp = null;
		String strHashCode; // want this retrieved from the IP Address

		// if the host address is not part of this subnet, goodbye
		if (!partOfSubnet(iaPubAddress))
		{
			return false;
		}

		// find the address in this subnet and remove it
		strHashCode = iaPubAddress.getHostAddress();

		Enumeration IPAddresses = super.keys();
		while (IPAddresses.hasMoreElements())
		{
			strTest = (String) IPAddresses.nextElement();
			node = (IPNode) super.get(strTest);
			if (strTest.equals(strHashCode))
			{
				if (node.isPrimary()) // a new primary must be chosen
				{
					// When the removed primary is found before any other node has been seen, the
					// next key is taken as the successor. A DHCP node is used only if no other
					// candidate turns up.
					if ((null == nextInList) && IPAddresses.hasMoreElements())
					{
						nextInList = (IPNode) super.get((String) IPAddresses.nextElement());
						if (nextInList.isDHCP())
						{
							temp = nextInList;
							nextInList = null;
						}
					}

					if (null != nextInList)
					{
						nextInList.setPrimary(true); // Simple declare that the
						// first in line is now
						// the primary
					}
					else if (null != temp)
					{
						// must have selected this one because it was the only
						// address
						temp.setPrimary(true);
					}
					else
					{
						// With no other node left, the removed primary is simply demoted.
						node.setPrimary(false);
					}
				}

				// update the shared list to remove this item from the global
				// address list
				String strDNS = node.getName();
				if (null != strHashCode)
				{
					m_lc.getGlobalNodesContainer().remove(strHashCode);
					super.remove(strHashCode);
				}
				if (null != strDNS)
				{
					m_lc.getGlobalNodesContainer().remove(strDNS);
					m_htNameList.remove(strDNS);
				}

				if (m_nodeDHCP == node)
				{
					m_nodeDHCP = null;
					// tell the LogicalConnection that the DHCP node was removed
					m_lc.setDHCPNodeRemoval();
				}

				// the node is taken out when persist or restore is called
				m_htRemoveList.put(strHashCode, node);
				// Removing the last node also removes this subnet from the logical connection.
				if (super.isEmpty())
				{
					m_lc.removeSubnet(this); // removes subnet from containers
				}
				m_lc.markDirty(); // indicate that we did something
				return true; // all set, we are done here
			} // there were more nodes returned...
			else if (null == nextInList)
			{
				nextInList = (IPNode) super.get(strTest);
				if (nextInList.isDHCP())
				{
					temp = nextInList;
					nextInList = null;
				}
			}
		}
		// the address was not found
		return false;
	}

	/**
	 * delete a node from the subnet
	 *
	 * @param strName string name of the address to remove
	 *
	 * @return true if successful */
	// IPHostName indexed
	public boolean removeNode(String strName)
	{
		// names are kept in lower case
		if (null != strName)
		{
			strName = strName.toLowerCase();
		}
		// FIRST CHECK THAT THIS IS PART OF THE SUBNET
		// this test takes both addresses and names
		if (!partOfSubnet(strName))
		{
			return false;
		}

		// now find the node and extract its address
		IPNode node = (IPNode) m_htNameList.get(strName);
		if (null == node)
		{
			return false;
		}

		InetAddress temp = node.getAddress();
		if (null != temp)
		{
			// A resolved name is removed by address, which also handles choosing a new primary.
			return removeNode(temp);
		}
		else // this node could not be resolved to an IP address,
		// place it on the remove list
		{
			// An unresolved node is demoted and queued, but it stays in the subnet table, so the
			// emptiness check below only sees other entries.
			node.setPrimary(false);
			m_htNameList.remove(strName);
			m_htRemoveList.put(strName, node); // it gets taken out
			// by the update process
			if (super.isEmpty())
			{
				m_lc.removeSubnet(this); // removes subnet from containers
			}
			m_lc.markDirty(); // indicate that we did something
			return true;
		}
	}

	/**
	 * persist the information in the subnet
	 *
	 * @return success */
	public boolean persist()
	{
		if (null == m_iaBaseAddress)
		{
			return false;
		}

		boolean bStatus = true; // value returned
		Enumeration IPAddresses;
		int i = 0; // loop counter
		RegistryKey subnetKey = null;

		// The subnet key is opened here and closed at the end of this method, after the nodes
		// write into it.
		if (null == (subnetKey = m_lc.getSubnetRegistryKey(this)))
		{
			return false;
		}

		subnetKey.setStringValue(SUBNET_BASE_ADDRESS, m_iaBaseAddress.getHostAddress());
		subnetKey.setStringValue(SUBNET_MASK, m_iaMask.getHostAddress());

		if (null != m_nodePrimary)
		{
			subnetKey.setStringValue(SUBNET_PRIMARY, m_nodePrimary.getHostAddress());
		}
		else
		{
			subnetKey.deleteValue(SUBNET_PRIMARY);
		}

		// first remove the nodes queued for removal
		purge(subnetKey);

		IPAddresses = super.elements(); // first walk the normal list

		while (IPAddresses.hasMoreElements())
		{
			((IPNode) IPAddresses.nextElement()).persist(subnetKey);
		}

		subnetKey.close();

		return bStatus;
	}

	/**
	 * persist the information in the node
	 *
	 * @param node node to persist
	 * @param hive registry key to store in (opened here if null)
	 *
	 * @return success
	 *
	 * @private */
	boolean persist(IPNode node, RegistryKey hive)
	{
		if (null == m_iaBaseAddress)
		{
			return false;
		}

		// DHCP nodes are never written to the registry.
		if (node.isDHCP())
		{
			return false;
		}

		boolean bStatus = true;
		// A key opened here is closed here; a key passed in by the caller stays open.
		boolean bKeyOpen = (null == hive);

		if (bKeyOpen)
		{
			hive = m_lc.getSubnetRegistryKey(this);
			if (null == hive)
			{
				return false;
			}
		}

		// write the information
		String strAddress = node.getHostAddress();
		hive.setStringValue(strAddress, strAddress);

		if (node.isPrimary())
		{
			// Only the primary gets a bind statement in the TCPIP configuration.
			writeNodeBinding(node);
		}

		// shutdown
		if (bKeyOpen)
		{
			hive.close();
		}

		return bStatus;
	}

	/**
	 * read the data into the subnet from the registry
	 *
	 * @param hive registry settings
	 *
	 * @return success
	 *
	 * @private */
	public boolean readFromStorage(RegistryKey hive)
	{
		if (null == hive)
		{
			return false;
		}

		boolean bStatus = true;
		String strValueName;
		Enumeration enumKeyNames;
		String strTemp;

		// read the primary first; if it fails we go on to the other nodes
		strValueName = hive.getStringValue(SUBNET_PRIMARY);
		try
		{
			// The primary is read first with flag 15, which includes bit 8, so a newly created
			// node becomes m_nodeBoundPrimary. Passing true clears the subnet before the add, and
			// the result is assigned straight to m_nodePrimary; it is null when the address is
			// outside the subnet or already present.
			m_nodePrimary = addNodeInternal(InetAddress.getByName(strValueName), true, (byte) 15);
		}
		catch (UnknownHostException e)
		{
		}
		catch (InvalidAddressException e)
		{
		}

		// now read the remaining addresses
		enumKeyNames = hive.enumValueNames();
		while (enumKeyNames.hasMoreElements())
		{
			strTemp = (String) enumKeyNames.nextElement(); // IP address
			// Value names beginning with the ":?" prefix hold base, mask and primary metadata;
			// every other value name is an address, and the primary's own entry is skipped so it
			// is not added twice.
			if (strTemp.startsWith(SUBNET_DATA_PREFIX) || strTemp.equals(strValueName))
			{
				continue; // meta data and the primary are already handled
			}

			try
			{
				// Flag 1 marks the remaining nodes as read back from storage; unresolvable or
				// first/last addresses are skipped silently.
				addNodeInternal(InetAddress.getByName(strTemp), false, (byte) 1);
			}
			catch (UnknownHostException e)
			{
			}
			catch (InvalidAddressException e)
			{
			}
		}

		// close the opened subkey
		hive.close();

		return bStatus;
	}

	/**
	 * restore the subnet to its last known registry state
	 *
	 * @return true if any nodes are left in the subnet */
	public boolean restore()
	{
		IPNode nodeTest;
		boolean bStatus = false;

		IPNode nodeReturn = null;
		IPNode nodePrimary = null;
		String strTest;

		// first walk all of the removed nodes and restore the persisted ones
		Enumeration IPAddresses = m_htRemoveList.elements();
		while (IPAddresses.hasMoreElements())
		{
			nodeTest = (IPNode) IPAddresses.nextElement();
			// Nodes on the remove list are keyed by address, or by name when they have no address.
			strTest = (null != nodeTest.getAddress()) ? nodeTest.getAddress().getHostAddress()
					: nodeTest.getName();
			if (nodeTest.isPersist()) // restore it back to the subnet
			{
				super.put(strTest, nodeTest);
				m_lc.getGlobalNodesContainer().put(strTest, nodeTest);
			}
			else
			{
				// never persisted, release the address
				nodeTest.unbind();

			}
			// we will setprimary later, as it may rebind many things
			// ONLY do this on primary that was previously configured
			if (nodeTest.wasBoundPrimary())
			{
				// The previously bound primary is re-applied only after both loops, because
				// setPrimaryAddress can trigger a full address cycle.
				nodeReturn = nodeTest; // set the subnet primary after all the
				// nodes have come and gone
			}
		}
		m_htRemoveList.clear(); // deleted the dead list

		IPAddresses = super.elements();
		while (IPAddresses.hasMoreElements())
		{
			nodeTest = (IPNode) IPAddresses.nextElement();

			InetAddress ia = nodeTest.getAddress();
			if (null == ia)
			{
				continue;
			}

			strTest = ia.getHostAddress();

			// The primary is kept aside during this loop and dealt with after it, once any earlier
			// bound primary has been reinstated.
			if (nodeTest.isPrimary())
			{
				// the primary is handled after the loop
				nodePrimary = nodeTest;
			}
			else if (!nodeTest.isPersist()) // do not removed
			// persist addresses ever
			{
				// take it out of the subnets node tree
				nodeTest.unbind();
				m_lc.getGlobalNodesContainer().remove(strTest);
				super.remove(strTest);

			}
		}

		// a previously bound primary was seen, make it the primary again
		if (null != nodeReturn)
		{
			setPrimaryAddress(nodeReturn);
		}

		// a primary that is not persisted is removed
		if (null != nodePrimary)
		{
			strTest = nodePrimary.getAddress().getHostAddress();
			if (!nodePrimary.isPersist())
			{
				nodePrimary.setPrimary(false);
				// take it out of the global container, and subnet tree
				m_lc.getGlobalNodesContainer().remove(strTest);
				super.remove(strTest);
			}
		}

		if (!super.isEmpty()) // there are nodes left
		{
			bStatus = true;
		}

		return bStatus;
	}

	/**
	 * bind the address in the subnet
	 *
	 * @param iaToBind address to bind
	 *
	 * @return status of the bind process
	 *
	 * @throws BindException */
	public boolean bindAddress(InetAddress iaToBind) throws BindException
	{
		// get global copy of object...
		IPNode nodeTest = (IPNode) m_lc.getGlobalNodesContainer().get(iaToBind.getHostAddress());

		if ((null != nodeTest) && (this == nodeTest.getSubnet()))
		{
			// node is part of this subnet
			nodeTest.bind();
			return true;
		}
		return false; // node does not exist or is not part of this subnet
	}

	// wrapper for the Node bind function
	boolean bindAddress(IPNode nodeToBind) throws BindException
	{
		if (null == m_nodePrimary)
		{
			// we have NO Primary
			if (!nodeToBind.isPrimary())
			{
				// A secondary cannot be bound while the subnet has no primary.
				throw new BindException("Appliance IPSubnet: No Primary bound for Secondary " + nodeToBind.getHostAddress());
			}
		}

		if (nodeToBind.isPrimary())
		{
			// this is the primary, remember it as the bound primary
			m_nodeBoundPrimary = nodeToBind;
			// The primary is bound through its registry bind statement, so only the record of it
			// is kept here and no auxiliary address is added.
			return true; // don't use the aux address call
		}

		// The primary is bound before any secondary is pushed to the stack.
		if (!m_nodePrimary.isBound())
		{
			m_nodePrimary.bind();
		}

		// push out the secondary addresses to the stack
		if (!nodeToBind.isPrimary())
		{
			InetAddress ia = nodeToBind.getAddress();
			if (null == ia)
			{
				DEBUG.snoop("An attempt was made to bind a node with a NULL address");
			}
			else
			{
				BaseApplianceConfigure.addAuxAddress(nodeToBind.getAddress());
			}
		}
		return true;
	}

	/**
	 * unbind the address in the subnet
	 *
	 * @param iaToRelease address to be deassigned from the system
	 *
	 * @return status of the operation */
	public boolean unbindAddress(InetAddress iaToRelease)
	{
		// get global copy of object...
		IPNode nodeTest = (IPNode) m_lc.getGlobalNodesContainer().get(iaToRelease.getHostAddress());

		if ((null != nodeTest) && (this == nodeTest.getSubnet()))
		{
			// node is part of this subnet
			nodeTest.unbind();
			return true;
		}
		return false; // node does not exist or is not part of this subnet
	}

	// wrapper for the Node unbind function
	boolean unbindAddress(IPNode nodeToBind)
	{
		// we need to kick out everything if we are unbinding the primary
		if (nodeToBind.wasBoundPrimary())
		{
			IPNode node;
			// remove everyone else first
			Enumeration nodeEnum = super.elements();
			while (nodeEnum.hasMoreElements())
			{
				node = (IPNode) nodeEnum.nextElement();
				if (nodeToBind != node)
				{
					node.unbind();
				}
			}
		}

		// unbind just the single address
		unbindSingleAddress(nodeToBind);
		return true;
	}

	/** @private unbind the node address if it is bound */
	private void unbindSingleAddress(IPNode nodeToBind)
	{
		if (nodeToBind.wasBoundPrimary())
		{
			// A bound primary that is still the current primary keeps its bind statement; only a
			// demoted one has it erased.
			if (!nodeToBind.isPrimary())
			{
				eraseNodeBinding(nodeToBind);
			}
			m_nodeBoundPrimary = null;
		}
		else if (nodeToBind.isBound())
		{
			if (nodeToBind.isDHCP())
			{
				// now actually release the address
				int iRes = DHCPData.releaseIPAddress(m_lc.getSystemConnectionName(), nodeToBind.getAddress().getHostAddress());

				// A DHCP release failure is logged and otherwise ignored.
				if (0 != iRes)
				{
					DEBUG.snoop("Returned an error: " + iRes);
				}
			}
			else
			{
				BaseApplianceConfigure.removeAuxAddress(nodeToBind.getAddress());
			}
		}
	}

	// loop though address till none are left to bind
	public void bindAllAddresses(boolean bPrimaryOnly)
	{
		Enumeration nodeList = super.elements();
		IPNode node;
		while (nodeList.hasMoreElements())
		{
			node = (IPNode) nodeList.nextElement();
			if (bPrimaryOnly && !node.isPrimary())
			{
				continue; // this is not a primary address and we are only doing
				// primary addresses
			}
			try
			{
				node.bind();
			}
			catch (BindException bindex)
			{
				// ignored, the remaining addresses are still bound
			}
		}
	}

	public void unbindAllAddresses(boolean bPrimaryOnly)
	{
		if (null == m_nodePrimary)
		{
			return;
		}

		// With false, only the subnet primary is unbound. With true, every node flagged primary is
		// unbound, and then the subnet primary.
		if (!bPrimaryOnly) // we unbind the Primary
		{
			m_nodePrimary.unbind();
		}
		else
		// unbind the primary nodes, then the subnet primary
		{
			Enumeration nodeList = super.elements();
			IPNode node;
			while (nodeList.hasMoreElements())
			{
				node = (IPNode) nodeList.nextElement();
				if (!node.isPrimary())
				{
					continue; // skip, not a primary
				}
				node.unbind();
			}
			m_nodePrimary.unbind();
		}

	}
	
	/** writes to the registry all the primary addresses of the IPSubnet */
	public void restorePrimaries()
	{
		if (null == m_iaBaseAddress)
		{
			return;
		}

		Enumeration nodeList = super.elements();
		IPNode node;
		while (nodeList.hasMoreElements())
		{
			node = (IPNode) nodeList.nextElement();
			if (node.isPrimary())
			{
				persist(node, null);
			}
		}

	}

	/** PRIVATE FUNCTION: removes the nodes queued to be deleted, unbinding
	 * them and deleting them from the registry, and erases a bound primary
	 * that is no longer the primary
	 *
	 * @param hive registry information
	 *
	 * @private */
	void purge(RegistryKey hive)
	{
		IPNode node = null;
		IPNode nodePrimaryUnbind = null;

		if (null == m_iaBaseAddress)
		{
			return; // may be created, but not persisted...
		}

		// walk the remove list
		Enumeration nodeEnum = m_htRemoveList.elements();
		while (nodeEnum.hasMoreElements())
		{
			node = (IPNode) nodeEnum.nextElement();
			
			//unbind address here 
			String strAddress = node.getHostAddress();
			IPLogicalConnectionManager lcm = m_lc.getLCM();
			// The remove list is keyed by address, or by name for nodes with no address; a null
			// address or this fixed default falls back to the connection manager's default address
			// before the unbind command is built.
			if(null == strAddress || strAddress.equals("172.22.0.1"))
			{
				DEBUG.snoop("changing default = " + strAddress + ", to " + lcm.getDefaultAddress());
				strAddress = lcm.getDefaultAddress();
			}
			String strHTTPCommand = PropertyManager.replaceParameters(HOSTS_HTTPUNBIND, strAddress);		

			// The unbind command is issued four times in a row for every queued node; the return
			// value of each call is not checked.
			CommandLine.ExecuteCommand(strHTTPCommand);
			CommandLine.ExecuteCommand(strHTTPCommand);
			CommandLine.ExecuteCommand(strHTTPCommand);
			CommandLine.ExecuteCommand(strHTTPCommand);
			
			// The stack unbind happens before the registry value is deleted, so a node leaves the
			// registry only after its address has been released.
			node.unbind();
			// now remove the node from the registry
			hive.deleteValue(node.getHostAddress());
		}

		// must unbind the previously bound primary if it is no longer the primary
		if ((null == nodePrimaryUnbind) && (null != m_nodeBoundPrimary))
		{
			if (m_nodePrimary != m_nodeBoundPrimary)
			{
				nodePrimaryUnbind = m_nodeBoundPrimary;
			}
		}

		if (null != nodePrimaryUnbind)
		{
			nodePrimaryUnbind.unbind();
			eraseNodeBinding(nodePrimaryUnbind);
		}
		// The queue is emptied only after every node has been unbound and deleted, so an exception
		// part way through leaves the remaining nodes queued.
		m_htRemoveList.clear();

	}

	/** function: generates the subnet identifier string
	 *
	 * @private */
	private static String returnString(InetAddress iaPrimary,
			InetAddress iaMask, IPLogicalConnection lc)
	{
		// Only the case where both values are null maps to the DHCP label; a single null value
		// throws NullPointerException.
		if ((null == iaPrimary) && (null == iaMask))
		{
			if (null != lc) // if we want the connection info
			{
				return "dhcp_" + lc.getConnectionName();
			}
			else
			{
				return "unresolved subnet";
			}
		}
		else
		{
			return iaPrimary.getHostAddress() + ";"
					+ iaMask.getHostAddress();
		}
	}

	/** PRIVATE FUNCTION: Writes the bind statement for the primary address of
	 * the specified node, unless it is already present */
	private void writeNodeBinding(IPNode node)
	{
		boolean bRetVal = false;
		// The connection name is lower-cased because the bind lines it is compared against are
		// lower-cased before matching.
		String strTest = m_lc.getSystemConnectionName().toLowerCase();
		String strIPTest = " address=" + node.getHostAddress();
		String strMask = " mask=" + m_iaMask.getHostAddress();

		// the default address is bound without ARP
		boolean bARPflag;
		String strAddress = node.getHostAddress();
		// The fixed default address is written with ARP=No; all other addresses get ARP=Yes.
		bARPflag = (strAddress.equals("172.22.0.1")) ? false
				: true; // set the flag that ties in with the bind statement
		String strBindCommand = "bind ip " + strTest
				+ (bARPflag ? " ARP=Yes" : " ARP=No") + strMask + strIPTest;

		// test to determine if this binding is already present
		String strTestBuffer[] = new String[1]; // receives the next bind
		// statement
		strTestBuffer[0] = ""; // must not be null

		// Walks the existing bind statements, passing the previous statement back in to get the
		// next one, until the call returns non-zero. The buffer starts as an empty string to begin
		// from the first statement.
		while (0 == inetlib.GetNextBind("sys:/etc", "TCPIP", strTest, strTestBuffer[0], strTestBuffer, 256))
		{
			String strBind = strTestBuffer[0].toLowerCase();

			// compare connection, address and mask
			if (-1 != strBind.indexOf(strTest))
			{
				// check for the address
				if (-1 != strBind.indexOf(strIPTest))
				{
					// also check for the mask is defined
					if (-1 != strBind.indexOf(strMask))
					{
						bRetVal = true;
						break;
					}
				}
			}
		}

		if (!bRetVal)
		{
			if (displayBindingInfo())
			{
				DEBUG.snoop("Writing bind for primary address: " + strBindCommand);

			}
			int iResult = inetlib.AddBind("sys:/etc", "TCPIP",
					strBindCommand);
			if (displayBindingInfo())
			{
				DEBUG.snoop("Return Value from Add=" + Integer.toString(iResult));
			}
		}

		// The node is recorded as the bound primary even if AddBind failed.
		m_nodeBoundPrimary = node;
	}

	/** PRIVATE FUNCTION: Removes the bind statement for the primary address of
	 * the specified node, if it is present */
	private void eraseNodeBinding(IPNode node)
	{
		boolean bRetVal = false;
		String strTest = m_lc.getSystemConnectionName().toLowerCase();
		String strIPTest = " address=" + node.getHostAddress();
		String strMask = " mask=" + m_iaMask.getHostAddress();

		// the default address is bound without ARP
		boolean bARPflag;
		String strAddress = node.getHostAddress();
		bARPflag = (strAddress.equals("172.22.0.1")) ? false
				: true; // set the flag that ties in with the bind statement
		String strBindCommand = "bind ip " + strTest
				+ (bARPflag ? " ARP=Yes" : " ARP=No") + strMask + strIPTest;

		// test to determine if this binding is present
		String strTestBuffer[] = new String[1]; // receives the next bind
		// statement
		strTestBuffer[0] = ""; // must not be null

		while (0 == inetlib.GetNextBind("sys:/etc", "TCPIP", strTest, strTestBuffer[0], strTestBuffer, 256))
		{
			String strBind = strTestBuffer[0].toLowerCase();

			// compare connection, address and mask
			if (-1 != strBind.indexOf(strTest))
			{
				// check for the address
				if (-1 != strBind.indexOf(strIPTest))
				{
					// also check for the mask is defined
					if (-1 != strBind.indexOf(strMask))
					{
						// we found the binding, remove it
						bRetVal = true;
						break;
					}
				}
			}
		}

		if (bRetVal)
		{
			if (displayBindingInfo())
			{
				DEBUG.snoop("Removing bind for primary address: " + strBindCommand);
			}
			// The statement deleted is the one found in the file, not the rebuilt command, so
			// differences in case or ARP setting do not matter.
			int iResult = inetlib.DeleteBind("sys:/etc", "TCPIP",
					strTestBuffer[0]);
			if (displayBindingInfo())
			{
				DEBUG.snoop("Return Value from Delete=" + Integer.toString(iResult));
			}
		}
		m_nodeBoundPrimary = null;
	}

	/**
	 * output as a string representation of the subnet system name for searching
	 * can only be used for finding the address
	 *
	 * @return the IPSubnet in a STRING format */
	public String toString()
	{
		return returnString(m_iaBaseAddress, m_iaMask, m_lc);
	}

	/**
	 * output as a string representation of the subnet system name for searching
	 * can only be used for finding the address
	 *
	 * @return the IPSubnet in a STRING format */
	public static String toString(InetAddress iaPrimary, InetAddress iaMask)
	{
		try
		{
			return returnString(IPAddress_Client.findSubnetBase(iaPrimary, iaMask), iaMask, null);
		}
		catch (InvalidMaskException e)
		{
			return "Malformed subnet, mask is invalid";
		}
	}
}
