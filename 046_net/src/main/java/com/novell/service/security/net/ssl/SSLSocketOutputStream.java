/*
 * Turns each write of application data into calls of the socket's sendData, one call per chunk.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Application data stream of a socket: each write goes out as records of at
 * most 2^14 bytes.
 */
class SSLSocketOutputStream extends OutputStream {

    private final SSLSocketImpl socket;

    public void write(byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            // Example: a write of 40000 bytes goes out as 16384, 16384 and 7232; a write of zero
            // bytes sends nothing.
            int n = Math.min(len, 1 << 14);
            socket.sendData(b, off, n);
            off += n;
            len -= n;
        }
    }

    public void write(int b) throws IOException {
        write(new byte[] { (byte) b }, 0, 1);
    }

    SSLSocketOutputStream(SSLSocketImpl socket) {
        this.socket = socket;
    }
}
