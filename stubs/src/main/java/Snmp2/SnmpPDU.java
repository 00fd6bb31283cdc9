/* Stand-in for the outside SNMP library's PDU (Snmp2): encodes an SNMPv1 Trap-PDU (0xA4) or any other PDU type in the v2 layout (request id, error status and index, bindings). */
package Snmp2;

import java.net.InetAddress;
import java.util.Vector;

public class SnmpPDU
{
	public int reqid;
	public long time;
	public String community;
	public InetAddress agent_addr;
	public int trap_type;
	public int specific_type;
	public byte command;
	public SnmpOID enterprise;
	public Vector variables = new Vector();

	public SnmpPDU(SnmpAPI api)
	{
	}

	byte[] encode(int version, String sessionCommunity)
	{
		byte[][] binds = new byte[variables.size()][];
		for (int i = 0; i < binds.length; i++)
			binds[i] = ((SnmpVarBind) variables.elementAt(i)).encode();
		byte[] list = SnmpVar.sequence(0x30, binds);
		byte[] pdu;
		if ((command & 0xFF) == 0xA4)
			pdu = SnmpVar.sequence(0xA4, enterprise.encode(), SnmpVar.tlv(0x40, agent_addr.getAddress()),
				SnmpVar.integer(0x02, trap_type), SnmpVar.integer(0x02, specific_type),
				new SnmpTimeticks(time).encode(), list);
		else
			pdu = SnmpVar.sequence(command & 0xFF, SnmpVar.integer(0x02, reqid), SnmpVar.integer(0x02, 0),
				SnmpVar.integer(0x02, 0), list);
		String c = community != null ? community : sessionCommunity;
		return SnmpVar.sequence(0x30, SnmpVar.integer(0x02, version),
			SnmpVar.tlv(0x04, c.getBytes(java.nio.charset.StandardCharsets.UTF_8)), pdu);
	}
}
