/* Stand-in for the outside SNMP library's NULL value (Snmp2). */
package Snmp2;

public class SnmpNull extends SnmpVar
{
	byte[] encode()
	{
		return tlv(0x05, new byte[0]);
	}
}
