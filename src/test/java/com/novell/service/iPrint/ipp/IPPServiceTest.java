/*
 * Checks that IPPService.createProfile sends a whole 40000-byte payload. An in-process HttpServer
 * on a free loopback port captures the request body and answers with a minimal IPP success reply,
 * and the test compares the tail of what arrived with the payload.
 */
package com.novell.service.iPrint.ipp;

import static org.junit.Assert.assertArrayEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;

/** IPP operations of the print service client against a local IPP responder. */
public class IPPServiceTest
{
  @Test
  public void createProfileSendsAllData() throws Exception
  {
    // A one-element array lets the handler lambda, which can only capture effectively final
    // locals, pass the received body back to the test thread.
    final byte[][] request = new byte[1][];
    // Port 0 lets the system choose a free port, which is read back through getAddress when the
    // client URL is built.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/ipp", exchange -> {
      request[0] = exchange.getRequestBody().readAllBytes();
      // IPP 1.1, successful-ok, request id 1, end-of-attributes
      byte[] reply = { 1, 1, 0, 0, 0, 0, 0, 1, 3 };
      exchange.getResponseHeaders().set("Content-Type", "application/ipp");
      // The reply's length is known, so it is sent as a fixed Content-Length of 9 bytes.
      exchange.sendResponseHeaders(200, reply.length);
      OutputStream out = exchange.getResponseBody();
      out.write(reply);
      out.close();
    });
    server.start();
    try {
      byte[] data = new byte[40000];
      Arrays.fill(data, (byte) 'p');
      new IPPService("http://127.0.0.1:" + server.getAddress().getPort() + "/ipp/printer", null, null, null)
        .createProfile("profile", "driver-uri", "windows", "key", data, 0);
      // The payload is expected as the last data.length bytes of the request, after whatever
      // header and attributes the client writes first, so only that tail is compared.
      assertArrayEquals(data, Arrays.copyOfRange(request[0], request[0].length - data.length, request[0].length));
    }
    finally {
      // A delay of 0 stops the server at once, whether or not the test passed.
      server.stop(0);
    }
  }
}
