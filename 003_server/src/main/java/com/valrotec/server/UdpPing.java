/*
 * Checks whether a remote host answers over UDP by sending a two-byte request to its echo port, a
 * DNS query to its DNS port, or both, and waiting for a reply whose first two bytes carry the
 * request number. The string overloads resolve the name, and the one-argument overloads test echo
 * only; each path ends in the synchronized InetAddress overload. Request numbers come from one
 * static counter shared by every instance. The result is a bitmask of ECHO_SUCCESS and
 * DNS_SUCCESS, and zero when nothing answered.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;

import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class UdpPing
	{
	/**
	 * Bit flags ORed into ping's result, so 3 means both the echo reply and the DNS reply arrived.
	 */
	public final static int ECHO_SUCCESS = 1;
	public final static int DNS_SUCCESS = 2;
	public final static int UDP_DNS_PORT = 53;
	final static int UDP_ECHO_PORT = 7;
	/**
	 * Each receive waits up to 15 seconds and the whole ping gives up after 45, which allows about
	 * three send rounds.
	 */
	final static int TIMEOUT_INTERVAL_ATTEMPT = 15*1000;
	final static int TIMEOUT_INTERVAL_TOTAL = 45*1000;
	/**
	 * Last request number handed out; because it is a byte that is reset on overflow, numbers stay
	 * within 1 to 127.
	 */
	private static byte cPacket = 0;
	
	public int ping(String remote)
		{
		return ping(remote, true, false);
		}
	
	/**
	 * An unresolvable name returns 0, the same result as a host that never answers.
	 */
	public int ping(String remote, boolean bDoEcho, boolean bDoDNS)
		{
		try
			{
			return ping(InetAddress.getByName(remote), bDoEcho, bDoDNS);
			}
		catch (UnknownHostException uhe)
			{
			}
		return 0;
		}
	
	public int ping(InetAddress remote)
		{
		return ping(remote, true, false);
		}
		
	public synchronized int ping(InetAddress remote, boolean bDoEcho, boolean bDoDNS)
		{
		// With nothing to send nothing can succeed, so 0 is returned before any socket is opened.
		if ((null == remote) || ((!bDoEcho) && (!bDoDNS))) return 0;
		DatagramSocket socket = null;
		
		int id = 0, echoId = 0;
		byte[] sig = null, payload = null;
		boolean dnsSuccess = false, udpSuccess = false;
		int nRet = 0;
		
		if (bDoEcho)
			{
			sig = new byte[2];
			
			// increment the global signature
			cPacket++;
			// Byte overflow takes 127 to -128, which is reset to 1, so after request 127 the next
			// request number is 1.
			if (cPacket < 0)
				cPacket = 1;
				
			// use the global signature as the echo request number
			// and put it in the payload
			echoId = cPacket;
			// Big-endian request number; since it never exceeds 127 the high byte is 0, e.g.
			// request 5 gives the bytes {0, 5}.
			sig[0] = (byte) ((echoId & 0xFF00) >> 8);
			sig[1] = (byte) (echoId & 0x00FF);
			}
		
		if (bDoDNS)
			{
			// We're going to do DNS
			
			// increment the global signature
			cPacket++;
			if (cPacket < 0)
				cPacket = 1;
				
			// use the global signature as the DNS request number
			// and build the payload with it
			id = cPacket;
			// When both tests run, the DNS number is the echo number plus one (or 1 after a wrap),
			// so the two replies can be told apart.
			payload = getDnsPingPacket(id);
			}
		
		// Open up the socket and set the timeout
		try
			{
			socket = new DatagramSocket();
			socket.setSoTimeout(TIMEOUT_INTERVAL_ATTEMPT);
			}
		catch (Exception ex)
			{
			DEBUG.snoop("UdpPing.ping: unable to create socket - " + ex);
			return 0;
			}
		
		try
			{
			DatagramPacket pEcho = null;
			DatagramPacket pDNS = null;
			if (bDoEcho)
				pEcho = new DatagramPacket(sig, sig.length, remote,
						UDP_ECHO_PORT);
			
			if (bDoDNS)
				pDNS = new DatagramPacket(payload, payload.length, remote,
						UDP_DNS_PORT);
			byte[] b = new byte[512];
			for (int i = 0; i < b.length; i++)
				b[0] = 0;
			DatagramPacket recv = new DatagramPacket(b, b.length);
			// ims marks the start of the current attempt, while the overall deadline is fixed once
			// from the first start.
			long ims = System.currentTimeMillis();
			long endms = ims + TIMEOUT_INTERVAL_TOTAL;
			long now;
			for (;; )
				{
				now = System.currentTimeMillis();
				if (now >= endms)
					{
					break;
					}
				ims = now;
				
				// Each pass resends only the requests still unanswered, so after one reply only
				// the other request goes out again.
				if (bDoDNS && (!dnsSuccess))
					socket.send(pDNS);
				
				if (bDoEcho && (!udpSuccess))
					socket.send(pEcho);
				
				try
					{
					// Any datagram on this socket is read; it counts only if its first two bytes
					// equal an outstanding request number, and otherwise the loop sends again.
					socket.receive(recv);
					if (bDoDNS && (!dnsSuccess))
						{
						int rcv = b[0] * 256 + b[1];
						if (rcv == id)
							{
							dnsSuccess = true;
							nRet |= DNS_SUCCESS;
							}
						}
					
					if (bDoEcho && (!udpSuccess))
						{
						int rcv = b[0] * 256 + b[1];
						if (rcv == echoId)
							{
							udpSuccess = true;
							nRet |= ECHO_SUCCESS;
							}
						}
					
					// Done once every requested test has succeeded; a test not requested compares
					// false with false and never holds up the return.
					if (((bDoDNS == dnsSuccess) && (bDoEcho == udpSuccess)))
						{
						socket.close();
						return nRet;
						}
					}
				catch (InterruptedIOException ex)
					{
					try
						{
						// After a timeout, sleeps out whatever remains of the 15-second attempt,
						// so send rounds are spaced at least that far apart.
						long ms = System.currentTimeMillis() - ims;
						if (ms < TIMEOUT_INTERVAL_ATTEMPT)
							Thread.currentThread().sleep(
									(long) TIMEOUT_INTERVAL_ATTEMPT - ms);
						}
					catch (InterruptedException iex)
						{ /* ignored */
						}
					}
				}
			}
		catch (Exception ex)
			{
			// A send failure or other error ends the loop, and any successes already recorded are
			// still returned.
			DEBUG.snoop("UdpPing.ping exception - " + ex);
			}
		
		socket.close();
		return nRet;
		}
	
	/**
	 * Builds a 36-byte DNS query: a 12-byte header with the id and one question, the name
	 * a.root-servers.net as length-prefixed labels ending in 0, then the type and class; a DNS
	 * reply repeats the id in its first two bytes.
	 */
	byte[] getDnsPingPacket(int id)
		{
		byte[] payload = new byte[36];
		payload[0] = (byte) ((id & 0xFF00) >> 8);
		payload[1] = (byte) (id & 0x00FF);
		payload[2] = (byte) 0; // flags
		payload[3] = (byte) 0; // flags
		payload[4] = (byte) 0; // 1 question
		payload[5] = (byte) 1; // 1 question
		payload[6] = (byte) 0; // 0 answer
		payload[7] = (byte) 0; // 0 answer
		payload[8] = (byte) 0; // 0 authority
		payload[9] = (byte) 0; // 0 authority
		payload[10] = (byte) 0; // 0 additional
		payload[11] = (byte) 0; // 0 additional
		payload[12] = (byte) 1; // label length
		payload[13] = (byte) 'a'; // label "a"
		payload[14] = (byte) 12; // label length

		// root servers
		payload[15] = (byte) 'r';
		payload[16] = (byte) 'o';
		payload[17] = (byte) 'o';
		payload[18] = (byte) 't';
		payload[19] = (byte) '-';
		payload[20] = (byte) 's';
		payload[21] = (byte) 'e';
		payload[22] = (byte) 'r';
		payload[23] = (byte) 'v';
		payload[24] = (byte) 'e';
		payload[25] = (byte) 'r';
		payload[26] = (byte) 's';

		payload[27] = (byte) 3; // label length

		// "net"
		payload[28] = (byte) 'n';
		payload[29] = (byte) 'e';
		payload[30] = (byte) 't';

		// name ends with a 0
		payload[31] = (byte) 0;

		// query type and class
		payload[32] = (byte) 0; // type A
		payload[33] = (byte) 1; // type A
		payload[34] = (byte) 0; // class IN
		payload[35] = (byte) 1; // class IN
		return payload;
		}
	}
