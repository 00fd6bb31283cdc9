/*
 * Builds the client finished message: the type byte followed by a copy of every byte of the
 * session ID.
 */
package com.novell.service.security.net.ssl;

class SSLv2Message_ClientFinished extends SSLv2Message
{
    SSLv2Message_ClientFinished(SessionID sessionID)
    {
        Content = new byte[1 + sessionID.id.length];
        Content[0] = SSL_MT_CLIENT_FINISHED;

        System.arraycopy(sessionID.id, 0, Content, 1, sessionID.id.length);
    }
}
