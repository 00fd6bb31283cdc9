// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** A server address; type 9 is TCP/IP (host and port), other types (IP, IPX, UDP, ..., URL) keep raw bytes. */
public class JCNetworkAddress
{
	private int type;
	private byte[] address;
	String host;
	int port;

	public JCNetworkAddress(int type, byte[] address)
	{
		this.type = type;
		this.address = address;
		if (type == 9 && address != null && address.length >= 6) {
			port = ((address[0] & 0xff) << 8) | (address[1] & 0xff);
			host = (address[2] & 0xff) + "." + (address[3] & 0xff) + "." + (address[4] & 0xff) + "." + (address[5] & 0xff);
		}
	}

	public JCNetworkAddress(int type, String host, long port)
	{
		this(type, host, (int) port);
	}

	public JCNetworkAddress(int type, String host, int port)
	{
		this.type = type;
		this.host = host;
		this.port = port;
		byte[] a = new byte[6];
		a[0] = (byte) (port >> 8);
		a[1] = (byte) port;
		String[] p = host.split("\\.");
		for (int i = 0; i < 4 && i < p.length; i++) {
			try { a[2 + i] = (byte) Integer.parseInt(p[i]); } catch (NumberFormatException e) { }
		}
		this.address = a;
	}

	public int getType()
	{
		return type;
	}

	public byte[] getAddress()
	{
		return address;
	}

	/** Number of address bytes. */
	public int getLength()
	{
		return address == null ? 0 : address.length;
	}

	/** The address as an entry holds it (LdapDirectory.netAddress): TCP host:port (a server's port 524 left out, as an
	 *  entry holds it, so that a value is found again to be removed), a URL (type 13) as its text, any other type as
	 *  type#hex (the directory's own form of a value, as NetAddressStrategy writes it). */
	public String toString()
	{
		if (type == 13 && address != null) return new String(address, java.nio.charset.StandardCharsets.UTF_8);
		if (type != 9) return type + "#" + java.util.HexFormat.of().formatHex(address);
		if (port == 524) return host;
		return host + ":" + port;
	}
}
