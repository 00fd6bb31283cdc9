package com.novell.nps.snmp;

import Snmp2.SnmpAPI;
import Snmp2.SnmpClient;
import Snmp2.SnmpException;
import Snmp2.SnmpNull;
import Snmp2.SnmpOID;
import Snmp2.SnmpPDU;
import Snmp2.SnmpSession;
import Snmp2.SnmpTimeticks;
import Snmp2.SnmpVar;
import Snmp2.SnmpVarBind;

import com.novell.nps.debug.Debug;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 *  PortalSnmp interface class, common interface for portal to use SNMP services
 **/
public class PortalSnmpAgent extends Thread implements SnmpClient
{
	private static final String DT = "PortalSnmpAgent";				// Debug Token 

	private SnmpAPI m_api;
	private SnmpSession m_session;
	private SnmpPDU m_trap;
	private int m_snmpVersion;
	private String enterpriseOID;
	private Vector varBindList = new Vector();
	private String m_target;					//	default target host name		
	private String m_community;					//	default community
	private static String s_target = "Localhost";			//	static target host name, set by global snmp config
	private static int s_port = 162;						//	static target port number, set by global snmp config



	/** Create snmp interface for outbound snmp traps for portal
	 *  @param target	host name or address the traps are sent to
	 *  @param port	Port where trap is sent to
	 *  @param community	community string used for the traps
	 */
	public PortalSnmpAgent(String target, int port, String community) throws SnmpException, UnknownHostException
	{
		// The API thread is started before the session is built on it, so every session created
		// here shares this one running API.
		m_api = new SnmpAPI();
		m_api.start();

		m_target = target;
		m_community = community;
		m_session = new SnmpSession(m_api);
		m_session.version = SnmpAPI.SNMP_VERSION_1;
		m_session.client = this;
		m_session.peername = target;
		m_session.remote_port = port;
		m_session.community = community;
		// Two retries with a 5000 ms timeout; traps get no reply, so these apply only if the
		// library waits on a response.
		m_session.retries = 2;
		m_session.timeout = 5000;

		// default enterprise OID
		enterpriseOID = ".1.3.6.1.4.1.23.2.97";
	}

	public PortalSnmpAgent() throws SnmpException, UnknownHostException
	{
		// Reads the static target and port at construction time, so later calls to
		// setTargetAddress or setTargetPort do not affect agents already created.
		this(s_target, s_port, "public");
	}

	public PortalSnmpAgent(int port) throws SnmpException, UnknownHostException
	{
		// Uses the literal "Localhost" rather than s_target, so this form ignores the global
		// target address.
		this("Localhost", port, "public");
	}
	public PortalSnmpAgent(int port, String target) throws SnmpException, UnknownHostException
	{
		this(target, port, "public");
	}
	public PortalSnmpAgent(String target) throws SnmpException, UnknownHostException
	{
		this(target, s_port, "public");
	}

	public SnmpVarBind addVarBind(String oid)
	{
		return addVarBind(oid, null);
	}

	/**
	 * A null value becomes SnmpNull, so the binding always carries a variable; bindings accumulate
	 * in varBindList until clearVarBindList is called.
	 */
	public SnmpVarBind addVarBind(String oid, SnmpVar val)
	{
		SnmpVarBind vb = new SnmpVarBind();
		vb.oid = new SnmpOID(oid);
		vb.variable = (val != null) ? val : new SnmpNull();
		varBindList.addElement(vb);
		return vb;
	}

	/**
	 * The index must lie between 0 and the list size, or Vector throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public SnmpVarBind insertVarBindElementAt(String oid, SnmpVar val, int index)
	{
		SnmpVarBind vb = new SnmpVarBind();
		vb.oid = new SnmpOID(oid);
		vb.variable = (val != null) ? val : new SnmpNull();
		varBindList.insertElementAt(vb,index);
		return vb;
	}

	/**
	 * Adds to the caller's vector rather than this agent's own list.
	 */
	public SnmpVarBind addVarBind(String oid, SnmpVar val, Vector vblist)
	{
		SnmpVarBind vb = new SnmpVarBind();
		vb.oid = new SnmpOID(oid);
		vb.variable = (val != null) ? val : new SnmpNull();
		vblist.addElement(vb);
		return vb;
	}

	public SnmpVarBind insertVarBindElementAt(String oid, SnmpVar val, Vector vblist, int index)
	{
		SnmpVarBind vb = new SnmpVarBind();
		vb.oid = new SnmpOID(oid);
		vb.variable = (val != null) ? val : new SnmpNull();
		vblist.insertElementAt(vb,index);
		return vb;
	}

	public void clearVarBindList()
	{
		varBindList.removeAllElements();
	}

	//	Send a v1 trap using the supplied host and community
	public void sendV1Trap(String target, String community, int genericType, int specificType, Vector varBindList)
	{
		try
		{
			// The session is opened before peername and community are changed, and those changes
			// stay on the session; later sends that take no target reuse this community but go to
			// the agent's own target.
			m_session.open();
			m_session.peername = target;
			m_session.community = community;
			m_session.version = SnmpAPI.SNMP_VERSION_1;

			m_trap = new SnmpPDU(m_api);
			m_trap.reqid = 0;
			// Time is in hundredths of a second since SnmpTrapManager was constructed; it is
			// 0-based on portalStartupTime.
			m_trap.time = SnmpTrapManager.getPortalUptime();
			m_trap.community = community;
			m_trap.agent_addr = InetAddress.getLocalHost();
			m_trap.trap_type = genericType;
			m_trap.specific_type = specificType;
			// -92 is the signed byte form of 0xA4 (164 - 256 = -92).
			m_trap.command = -92;		// SNMPv1 Trap-PDU (0xA4)
			m_trap.enterprise = new SnmpOID(enterpriseOID);

			if (varBindList == null) 
			{
				varBindList = new Vector();
			}
			// A shallow clone is sent, so later edits to the list do not change this PDU, but the
			// binding objects are shared.
			m_trap.variables = (Vector)varBindList.clone();

			m_session.send(m_trap);
			m_session.close();
		}
		catch(SnmpException x)
		{
			// Failures are only logged; the caller never learns a trap was not sent, and the
			// session is not closed on this path.
			Debug.log(DT, 1, x);
		}
		catch(java.net.UnknownHostException x)
		{
			Debug.log(DT, 1, x);
		}
	}

	//	Send a v1 trap using the supplied host, community and (alternative) enterprise OID
	public void sendV1Trap(String target, String community, String enterpriseOid, int genericType, int specificType, Vector varBindList)
	{
		try
		{
			// Same as the default-OID form except the enterprise OID comes from the argument; the
			// session's peername and community stay changed after the call.
			m_session.open();
			m_session.peername = target;
			m_session.community = community;
			m_session.version = SnmpAPI.SNMP_VERSION_1;

			m_trap = new SnmpPDU(m_api);
			m_trap.reqid = 0;
			m_trap.time = SnmpTrapManager.getPortalUptime();
			m_trap.community = community;
			m_trap.agent_addr = InetAddress.getLocalHost();
			m_trap.trap_type = genericType;
			m_trap.specific_type = specificType;
			m_trap.command = -92;		// SNMPv1 Trap-PDU (0xA4)
			m_trap.enterprise = new SnmpOID(enterpriseOid);

			if (varBindList == null) 
			{
				varBindList = new Vector();
			}
			m_trap.variables = (Vector)varBindList.clone();

			m_session.send(m_trap);
			m_session.close();
		}
		catch(SnmpException x)
		{
			Debug.log(DT, 1, x);
		}
		catch(java.net.UnknownHostException x)
		{
			Debug.log(DT, 1, x);
		}
	}

	/**
	 * Sends to the target given when this agent was created, with whatever community the session
	 * currently holds, which may be left over from an earlier targeted send; the PDU community is
	 * always m_community.
	 */
	public void sendV1Trap(int genericType, int specificType, Vector varBindList)
	{
		try
		{
			m_session.open();
			m_session.peername = m_target;
			m_session.version = SnmpAPI.SNMP_VERSION_1;

			m_trap = new SnmpPDU(m_api);
			m_trap.reqid = 0;
			m_trap.time = SnmpTrapManager.getPortalUptime();
			m_trap.community = m_community;
			m_trap.agent_addr = InetAddress.getLocalHost();
			m_trap.trap_type = genericType;
			m_trap.specific_type = specificType;
			m_trap.command = -92;		// SNMPv1 Trap-PDU (0xA4)
			m_trap.enterprise = new SnmpOID(enterpriseOID);

			if (varBindList == null) 
			{
				varBindList = new Vector();
			}
			m_trap.variables = (Vector)varBindList.clone();

			m_session.send(m_trap);
			m_session.close();
		}
		catch(SnmpException x)
		{
			Debug.log(DT, 1, x);
		}
		catch(java.net.UnknownHostException x)
		{
			Debug.log(DT, 1, x);
		}
	}

	public void sendV1Trap(int genericType, int specificType)
	{
		sendV1Trap(genericType, specificType, varBindList);
	}

	// By default, if not specified, use 6, enterprise trap type specified
	public void sendV1Trap(int specificType, Vector vector)
	{
		// Generic type 6 is the SNMPv1 enterpriseSpecific trap, so specificType carries the
		// meaning.
		sendV1Trap(6, specificType, vector);
	}

	public void sendV1Trap(int specificType)
	{
		sendV1Trap(6, specificType, varBindList);
	}

	public void sendV1Trap(int specificType, String enterpriseOid)
	{
		// m_target and m_community are applied to the session, undoing any target left by an
		// earlier targeted send.
		sendV1Trap(m_target, m_community, enterpriseOid, 6, specificType, varBindList);
	}

	/** 
	 * sendV2Trap sends a SNMPv2c notification
	 * To send a SNMPv2c notification, we need to pass in some parameters except the varBindlist
	 * to add in.
	 * @param target  This is the trap destination host
	 * @param community  community string used for the trap
	 * @param snmpTrapOID  This is the specific type of trap being sent
	 * @param varBindList  The vector containing the object identifiers and its values for the trap.
	 */
	public void sendV2Trap(String target, String community, SnmpOID snmpTrapOID, Vector varBindList)
	{
		try
		{
			m_session.open();
			m_session.peername = target;
			m_session.community = community;
			// The version is switched to v2c on the shared session; v1 sends set it back to v1.
			m_session.version = SnmpAPI.SNMP_VERSION_2C;

			m_trap = new SnmpPDU(m_api);
			m_trap.reqid = 0;
			m_trap.time = SnmpTrapManager.getPortalUptime();
			m_trap.community = community;
			m_trap.agent_addr = InetAddress.getLocalHost();
			// -89 is the signed byte form of 0xA7 (167 - 256 = -89).
			m_trap.command = -89;		// SNMPv2-Trap-PDU (0xA7)

			SnmpTimeticks snmpUpTime = new SnmpTimeticks(m_trap.time);

			// Create local variables if VarBind not passed in
			if (varBindList == null) 
			{
				varBindList = new Vector();
			}

			// Insert sysUpTime instance and snmpTrapOID as 1st and 2nd elements in list
			insertVarBindElementAt(".1.3.6.1.6.3.1.1.4.1.0", snmpTrapOID, varBindList, 0); // snmpTrapOID
			insertVarBindElementAt(".1.3.6.1.2.1.1.3.0", snmpUpTime, varBindList, 0);      // sysUpTime instance
			m_trap.variables = (Vector)varBindList.clone();

			m_session.send(m_trap);
			m_session.close();
		}
		catch(SnmpException x)
		{
			Debug.log(DT, 1, x);
		}
		catch(java.net.UnknownHostException x)
		{
			Debug.log(DT, 1, x);
		}
	}

	/** 
	 * sendV2Trap sends a SNMPv2c notification
	 * to the given target and community, using the varBindlist that was previously generated.
	 * @param target  This is the trap destination host
	 * @param community  community string used for the trap
	 * @param snmpTrapOID  This is the specific type of trap being sent
	 */
	public void sendV2Trap(String target, String community, SnmpOID snmpTrapOID)
	{
		// Passes this agent's own list, so each call adds two more header bindings to it; call
		// clearVarBindList between sends.
		sendV2Trap(target, community, snmpTrapOID, varBindList);
	}

	/** 
	 * sendV2Trap sends a SNMPv2c notification
	 * using the community and target given when this agent was created.
	 * @param snmpTrapOID  This is the specific type of trap being sent
	 * @param varBindList  The vector containing the object identifiers and its values for the trap.
	 */
	public void sendV2Trap(SnmpOID snmpTrapOID, Vector varBindList)
	{
		try
		{
			m_session.open();
			m_session.peername = m_target;
			// The agent's own target is used, and the version is switched to v2c, as in the
			// targeted form.
			m_session.version = SnmpAPI.SNMP_VERSION_2C;

			m_trap = new SnmpPDU(m_api);
			m_trap.reqid = 0;
			m_trap.time = SnmpTrapManager.getPortalUptime();
			m_trap.community = m_community;
			m_trap.agent_addr = InetAddress.getLocalHost();
			m_trap.command = -89;		// SNMPv2-Trap-PDU (0xA7)

			SnmpTimeticks snmpUpTime = new SnmpTimeticks(m_trap.time);

			// Create local variables if VarBind not passed in
			if (varBindList == null) 
			{
				varBindList = new Vector();
			}

			// Insert sysUpTime instance and snmpTrapOID as 1st and 2nd elements in list
			insertVarBindElementAt(".1.3.6.1.6.3.1.1.4.1.0", snmpTrapOID, varBindList, 0); // snmpTrapOID
			insertVarBindElementAt(".1.3.6.1.2.1.1.3.0", snmpUpTime, varBindList, 0);      // sysUpTime instance
			m_trap.variables = (Vector)varBindList.clone();

			m_session.send(m_trap);
			m_session.close();
		}
		catch(SnmpException x)
		{
			Debug.log(DT, 1, x);
		}
		catch(java.net.UnknownHostException x)
		{
			Debug.log(DT, 1, x);
		}
	}

	/** 
	 * sendV2Trap sends a SNMPv2c notification
	 * using the varBindlist that was previously generated.
	 * @param snmpTrapOID  This is the specific type of trap being sent
	 */
	public void sendV2Trap(SnmpOID snmpTrapOID)
	{
		sendV2Trap(snmpTrapOID, varBindList);
	}

	/**
	 * Always returns true, so any response PDU is treated as handled.
	 */
	public synchronized boolean callback(SnmpSession session, SnmpPDU pdu, int requestId)
	{
		return true;
	}

	/**
	 * Every incoming PDU is accepted whatever its community string.
	 */
	public boolean authenticate(SnmpPDU pdu, String community)
	{
		return true;
	}

	public void debugPrint(String debugOutput)
	{
		Debug.log(DT, 1, debugOutput);
	}

	/**
	 * Set the address to which SNMP traps will be sent (Static Method)
	 *
	 * @param targetAddress	IP address to which traps will be sent
	 */
	public static void setTargetAddress(String targetAddress)
	{
		// Only agents constructed afterwards through the default or port-less constructors pick
		// this up.
		s_target = targetAddress;
	}

	/**
	 * Set the target port to which SNMP traps will be sent (Static Method)
	 *
	 * @param	targetPort
	 */
	public static void setTargetPort(int targetPort)
	{
		s_port = targetPort;
	}

	/**
	 * Queries and returns the address to which SNMP traps will be sent
	 *
	 * @return	String, address to which SNMP traps will be sent
	 */
	public static String getTargetAddress()
	{
		return s_target;
	}
}
