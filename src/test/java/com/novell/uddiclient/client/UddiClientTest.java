/*
 * Starts a JDK HttpServer on a loopback port and gives it a /publish context. That context records
 * the request body and answers with a fixed SOAP envelope that carries an authToken. UddiClient
 * gets inquiry and publish URLs on that server. Only the publish context exists, so get_authToken
 * must send its call there. It must then return the authInfo text and the operator attribute
 * parsed from the reply. The captured request is checked for the operation name and the userID
 * attribute.
 */
package com.novell.uddiclient.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.uddiclient.api.response.AuthToken;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * The UDDI client asks a registry (a local SOAP responder here) for a publisher's
 * authentication token: request written as UDDI v2 XML, reply parsed into an AuthToken.
 */
public class UddiClientTest
{
  @Test
  public void getsAuthTokenFromRegistry() throws Exception
  {
    // A one-element array lets the handler lambda pass the body back to the test thread, because a
    // lambda can only capture effectively final locals.
    final String[] request = new String[1];
    // Port 0 makes the system pick a free port. A backlog of 0 uses the system default.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/publish", exchange -> {
      InputStream in = exchange.getRequestBody();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      // Reads until read stops returning bytes, so the whole request is captured before the reply
      // is sent.
      for (int n; (n = in.read(buf)) > 0;)
        body.write(buf, 0, n);
      request[0] = body.toString("UTF-8");
      byte[] reply = ("<?xml version='1.0' encoding='UTF-8'?>"
        + "<SOAP-ENV:Envelope xmlns:SOAP-ENV='http://schemas.xmlsoap.org/soap/envelope/'><SOAP-ENV:Body>"
        + "<authToken xmlns='urn:uddi-org:api_v2' generic='2.0' operator='test'><authInfo>tok-123</authInfo></authToken>"
        + "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes("UTF-8");
      exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
      // The exact length is given up front, so the reply goes out with a fixed Content-Length
      // rather than chunked.
      exchange.sendResponseHeaders(200, reply.length);
      OutputStream out = exchange.getResponseBody();
      out.write(reply);
      out.close();
    });
    server.start();
    try {
      String url = "http://127.0.0.1:" + server.getAddress().getPort();
      AuthToken token = new UddiClient(url + "/inquiry", url + "/publish").get_authToken("publisher", "secret");
      assertEquals("tok-123", token.getAuthInfo().getText());
      assertEquals("test", token.getOperator());
      // The request body serves as the failure message, so a mismatch shows the XML the client
      // actually sent.
      assertTrue(request[0], request[0].contains("get_authToken") && request[0].contains("userID=\"publisher\""));
    }
    finally {
      // The server stops with no delay even when an assertion has failed.
      server.stop(0);
    }
  }
}
