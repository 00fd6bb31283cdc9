/* Stand-in for the outside SNMP library's variable binding (Snmp2): an OID and its value. */
package Snmp2;

public class SnmpVarBind
{
	public SnmpOID oid;
	public SnmpVar variable;

	byte[] encode()
	{
		return SnmpVar.sequence(0x30, oid.encode(), (variable != null ? variable : new SnmpNull()).encode());
	}
}
