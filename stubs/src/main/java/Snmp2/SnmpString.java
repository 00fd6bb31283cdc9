/* Stand-in for the outside SNMP library's OCTET STRING value (Snmp2). */
package Snmp2;

public class SnmpString extends SnmpVar
{
	private final String value;

	public SnmpString(String value)
	{
		this.value = value;
	}

	byte[] encode()
	{
		return tlv(0x04, value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	public String toString()
	{
		return value;
	}
}
