package com.novell.nps.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.nps.snmp.PortalSnmpAgent;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The portal's trap for a failed public login goes out as an SNMPv1 Trap-PDU to the configured
 * trap port of this machine.
 */
public class PortalTrapTest
{
	@Test
	public void failedPublicLoginSendsTrap() throws Exception
	{
		try (DatagramSocket receiver = new DatagramSocket(0))
		{
			// A lost datagram makes receive() throw after 5 seconds instead of blocking the run.
			receiver.setSoTimeout(5000);
			PortalSnmpAgent.setTargetPort(receiver.getLocalPort());
			new PortalInitLoginPublicFailedEvent(null).SendTrap("127.0.0.1");

			DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
			receiver.receive(packet);
			byte[] data = packet.getData();
			// ISO-8859-1 maps each byte to one char, so indexOf finds the byte 0xA4 at its own
			// offset.
			String text = new String(data, 0, packet.getLength(), StandardCharsets.ISO_8859_1);
			// The message must start with the byte 0x30.
			assertEquals(0x30, data[0] & 0xFF);
			assertTrue(text.contains("public"));
			assertTrue(text.indexOf((char) 0xA4) > 0);
			assertTrue(text.contains("Initial login to LDAP server as public user failed"));
		}
	}
}
