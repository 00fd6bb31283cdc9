/* Stand-in for the outside SNMP library's session (Snmp2): sends each PDU as one UDP datagram to peername:remote_port. */
package Snmp2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class SnmpSession
{
	public int version;
	public SnmpClient client;
	public String peername;
	public int remote_port = 161;
	public String community = "public";
	/**
	 * Retries, timeout and client are never used: send makes one datagram, receives nothing and
	 * never calls back, unlike the library's session.
	 */
	public int retries;
	public int timeout;
	private DatagramSocket socket;

	public SnmpSession(SnmpAPI api)
	{
	}

	public void open() throws SnmpException
	{
		try
		{
			if (socket == null)
				socket = new DatagramSocket();
		}
		catch (IOException x)
		{
			throw new SnmpException(x.toString());
		}
	}

	public void send(SnmpPDU pdu) throws SnmpException, UnknownHostException
	{
		if (socket == null)
			throw new SnmpException("session not open");
		byte[] data = pdu.encode(version, community);
		try
		{
			socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(peername), remote_port));
		}
		catch (UnknownHostException x)
		{
			throw x;
		}
		catch (IOException x)
		{
			throw new SnmpException(x.toString());
		}
	}

	public void close()
	{
		if (socket != null)
			socket.close();
		socket = null;
	}
}
