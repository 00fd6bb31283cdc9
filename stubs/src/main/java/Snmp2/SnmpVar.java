/* Stand-in for the outside SNMP library's variable type (Snmp2): each value encodes itself as a BER type-length-value. */
package Snmp2;

import java.io.ByteArrayOutputStream;

public abstract class SnmpVar
{
	abstract byte[] encode();

	static byte[] tlv(int type, byte[] value)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(type);
		int len = value.length;
		if (len < 0x80)
			out.write(len);
		else
		{
			int n = len > 0xFFFF ? 3 : len > 0xFF ? 2 : 1;
			out.write(0x80 | n);
			for (int i = n - 1; i >= 0; i--)
				out.write(len >> (8 * i));
		}
		out.write(value, 0, len);
		return out.toByteArray();
	}

	static byte[] integer(int type, long value)
	{
		int n = 8;
		while (n > 1 && (value >> (8 * (n - 1) - 1)) == (value >> 63))
			n--;
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = (byte) (value >> (8 * (n - 1 - i)));
		return tlv(type, b);
	}

	static byte[] sequence(int type, byte[]... parts)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] p : parts)
			out.write(p, 0, p.length);
		return tlv(type, out.toByteArray());
	}
}
