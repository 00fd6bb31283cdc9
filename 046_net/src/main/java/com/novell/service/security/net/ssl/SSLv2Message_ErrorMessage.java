/*
 * Wraps an SSL version 2 error message: a type byte followed by a 16-bit big-endian error code,
 * either received from the server or built to send.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;

class SSLv2Message_ErrorMessage extends SSLv2Message
{
    /**
     * Always throws. Each known code gets its own message, and any other code is reported by
     * number.
     */
    void throwException() throws IOException
    {
        switch (getCode())
        {
            case SSL_PE_NO_CIPHER:
                throw new IOException("SSL_PE_NO_CIPHER error received");

            case SSL_PE_NO_CERTIFICATE:
                throw new IOException("SSL_PE_NO_CERTIFICATE error received");

            case SSL_PE_BAD_CERTIFICATE:
                throw new IOException("SSL_PE_BAD_CERTIFICATE error received");

            case SSL_PE_UNSUPPORTED_CERTIFICATE_TYPE:
                throw new IOException(
                                     "SSL_PE_UNSUPPORTED_CERTIFICATE_TYPE error received");

            default:
                throw new IOException("Unknown error received: " + getCode());
        }
    }

    int getCode()
    {
        // For example, bytes 0x00 and 0x04 give 4, which is SSL_PE_BAD_CERTIFICATE.
        return ((Content[1] & 0xff) << 8) | (Content[2] & 0xff);
    }

    // Create from a message received from server
    SSLv2Message_ErrorMessage(byte[] message)
    {
        super(message);
    }

    // Create an error message to send to server
    SSLv2Message_ErrorMessage(int errCode)
    {
        // Java zero-fills the new array, so byte 0 already holds SSL_MT_ERROR.
        byte[] errorMessage = new byte[3];

        errorMessage[1] = (byte) (errCode >> 8);
        errorMessage[2] = (byte) errCode;

        this.Content = errorMessage;
    }
}
