/*
 * Contract for one protocol engine behind an SSLSocketImpl: init hands it the socket, raw streams,
 * a V2ClientHello, session parameters and properties, and the other methods run the handshake,
 * expose streams and session parameters, and end the connection by close or abort.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

interface ProtocolAbstraction
{
    void startHandshake() throws IOException;

    void init(SSLSocketImpl socket, InputStream in,
              OutputStream out, V2ClientHello clientHello,
              SessionParams params, Properties properties)
        throws IOException;

    SessionParams getSessionParams();

    OutputStream getOutputStream() throws IOException;

    InputStream getInputStream() throws IOException;

    void close();

    void abort();
}
