// Stand-in for the directory client library (outside code): hex dump helper.
package novell.jclient;

public class JCDump
{
	/** Prints length bytes from offset as hex, 16 to a line, each line led by its offset. */
	public static void print(byte[] data, int offset, int length)
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < length; i++) {
			if (i % 16 == 0) {
				if (i > 0) b.append('\n');
				b.append(String.format("%08x ", i));
			}
			b.append(String.format(" %02x", data[offset + i] & 0xff));
		}
		System.out.println(b);
	}
}
