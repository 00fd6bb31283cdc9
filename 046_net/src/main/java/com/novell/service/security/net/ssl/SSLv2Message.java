/*
 * Base type for SSL version 2 handshake messages, each kept as its encoded bytes in Content with
 * the message type in byte 0. Received bytes go through get, which picks the subclass for a
 * server-sent type; that subclass keeps the bytes or parses them. Outgoing messages build Content
 * in their own constructors. The static helpers give subclasses new random arrays, or arrays read
 * from a stream, of a given length.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;

abstract class SSLv2Message
{
    // Top level message types
    static final int SSL_MT_ERROR = 0, SSL_MT_CLIENT_HELLO = 1,
                   SSL_MT_CLIENT_MASTER_KEY = 2, SSL_MT_CLIENT_FINISHED = 3,
                   SSL_MT_SERVER_HELLO = 4, SSL_MT_SERVER_VERIFY = 5,
                   SSL_MT_SERVER_FINISHED = 6, SSL_MT_REQUEST_CERTIFICATE = 7,
                   SSL_MT_CLIENT_CERTIFICATE = 8;

    // Error types
    static final int SSL_PE_NO_CIPHER = 0x0001,
                   SSL_PE_NO_CERTIFICATE = 0x0002,
                   SSL_PE_BAD_CERTIFICATE = 0x0004,
                   SSL_PE_UNSUPPORTED_CERTIFICATE_TYPE = 0x0006;

    // Client certificate types
    static final int SSL_CT_X509_CERTIFICATE = 0x01;

    /**
     * The whole encoded message, including the type byte. Subclass accessors index into it
     * directly.
     */
    byte[] Content;

    static byte[] randomByteArray(RandomBitsSource randomNumGen, int length)
    {
        return randomNumGen.randomBytes(new byte[length]);
    }

    static byte[] inputByteArray(InputStream in, int length)
                                                           throws IOException
    {
        return Utils.inputByteArray(new byte[length], in);
    }

    /**
     * Null input yields null. Only server-to-client types are accepted, so a client type such as
     * hello or master key throws. The type in the error is shown unsigned, so byte 0xF0 reports
     * 240.
     */
    static SSLv2Message get(byte[] data) throws IOException
    {
        if (data == null)
            return null;

        switch (data[0])
        {
            case SSL_MT_ERROR:
                return new SSLv2Message_ErrorMessage(data);

            case SSL_MT_SERVER_HELLO:
                return new SSLv2Message_ServerHello(data);

            case SSL_MT_SERVER_VERIFY:
                return new SSLv2Message_ServerVerify(data);

            case SSL_MT_SERVER_FINISHED:
                return new SSLv2Message_ServerFinished(data);

            case SSL_MT_REQUEST_CERTIFICATE:
                return new SSLv2Message_RequestCertificate(data);

            default:
                throw new IOException(
                       "Unexpected message type received: " + (data[0] & 0xff));
        }
    }

    protected SSLv2Message(byte[] data)
    {
        Content = data;
    }

    protected SSLv2Message()
    {
        // subclass will fill out Content itself
    }
}
