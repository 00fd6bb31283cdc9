/*
 * Sends one set transaction through TransportLayerClient to a peer thread on a free loopback port.
 * The peer records the raw bytes and the decoded request, answers with one return value and then
 * reads the close request. The test checks the stream header, the request layout (operation,
 * command, named values) and the decoded reply.
 */
package com.valrotec.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** A transaction from TransportLayerClient to a plain socket peer and its reply. */
public class TransportLayerClientTest {

    @Test
    public void sendsCommandWithNamedValuesAndReadsReply() throws Exception {
        final ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        // A one-slot array lets the lambda hand the decoded request back to the test.
        final Object[][] request = new Object[1][];
        Thread t = new Thread(() -> {
            try (Socket s = peer.accept()) {
                // Copies every byte read into received, so the raw stream can be checked after the
                // exchange.
                InputStream tee = new FilterInputStream(s.getInputStream()) {
                    public int read() throws IOException { int c = super.read(); if (c >= 0) received.write(c); return c; }
                    public int read(byte[] b, int o, int l) throws IOException { int n = super.read(b, o, l); if (n > 0) received.write(b, o, n); return n; }
                };
                ObjectInputStream in = new ObjectInputStream(tee);
                request[0] = (Object[]) in.readObject();
                ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                TAPReturnValue[][] reply = { { new TAPReturnValue("debug level", 3, 1) } };
                out.writeObject(reply);
                out.flush();
                in.readObject(); // the close request
            } catch (Exception e) {
                // the client closed the connection
            }
        });
        t.start();

        TransportLayerClient client = new TransportLayerClient("127.0.0.1", peer.getLocalPort());
        // The string splits at the comma into two named values: debug level with value 3, and
        // debug style with a name only.
        TAPNamedValue[] args = TAPNamedValue.constructTNVArgs("debug level=3,debug style");
        TAPReturnValue[][] ret = client.invoke("set", args);
        client.close();
        // Joining the peer makes its writes to request and received visible here before the
        // asserts read them.
        t.join(5000);
        peer.close();

        byte[] head = new byte[4];
        System.arraycopy(received.toByteArray(), 0, head, 0, 4);
        // The stream must open with the Java serialization magic and version, so the client writes
        // plain ObjectOutputStream data.
        assertArrayEquals(new byte[] { (byte)0xAC, (byte)0xED, 0x00, 0x05 }, head);
        assertEquals(Integer.valueOf(TransactionAccessPoint.OP_INVOKE_SINGLE), request[0][0]);
        assertEquals("set", request[0][1]);
        TAPNamedValue[] sent = (TAPNamedValue[]) request[0][2];
        assertEquals(2, sent.length);
        assertEquals("debug level", sent[0].getName());
        assertEquals("3", ((TAPValue) sent[0]).getStringValue());
        assertEquals("debug style", sent[1].getName());

        assertEquals(1, ret.length);
        assertEquals("debug level", ret[0][0].getName());
        assertEquals(3, ((TAPValue) ret[0][0]).getintValue());
        assertTrue(ret[0][0].isSuccess());
    }
}
