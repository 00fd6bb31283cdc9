/*
 * Has a single no-argument callback, which carries no details of the handshake.
 */
package com.novell.service.security.net.ssl;

/**
 * Told by the socket when a handshake has completed.
 */
interface SSLHandshakeMulticaster {
    void handshakeCompleted();
}
