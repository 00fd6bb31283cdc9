/* Stand-in for the outside SNMP library's OBJECT IDENTIFIER value (Snmp2), made from its dotted form. */
package Snmp2;

import java.io.ByteArrayOutputStream;

public class SnmpOID extends SnmpVar
{
	private final long[] arcs;

	public SnmpOID(String oid)
	{
		String[] s = oid.replaceFirst("^\\.", "").split("\\.");
		arcs = new long[s.length];
		for (int i = 0; i < s.length; i++)
			arcs[i] = Long.parseLong(s[i]);
	}

	byte[] encode()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		base128(out, arcs[0] * 40 + (arcs.length > 1 ? arcs[1] : 0));
		for (int i = 2; i < arcs.length; i++)
			base128(out, arcs[i]);
		return tlv(0x06, out.toByteArray());
	}

	private static void base128(ByteArrayOutputStream out, long v)
	{
		int n = 1;
		while ((v >> (7 * n)) != 0)
			n++;
		for (int i = n - 1; i >= 0; i--)
			out.write((int) ((v >> (7 * i)) & 0x7F) | (i > 0 ? 0x80 : 0));
	}

	public String toString()
	{
		StringBuilder b = new StringBuilder();
		for (long a : arcs)
			b.append('.').append(a);
		return b.toString();
	}
}
