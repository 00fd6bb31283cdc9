/* Stand-in for the outside SNMP library's client callback interface (Snmp2), with the members that the portal's agent implements. */
package Snmp2;

public interface SnmpClient
{
	boolean callback(SnmpSession session, SnmpPDU pdu, int requestId);

	boolean authenticate(SnmpPDU pdu, String community);

	void debugPrint(String debugOutput);
}
