package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One-byte handshake message type; the constants are the protocol's type codes.
 */
class HandshakeType implements Streamable {
    public static final int hello_request = 0,
                     client_hello = 1,
                     server_hello = 2,
                     certificate = 11,
                     server_key_exchange = 12,
                     certificate_request = 13,
                     server_hello_done = 14,
                     certificate_verify = 15,
                     client_key_exchange = 16,
                     finished = 20;
    /**
     * Holds any value read from the stream, including codes not listed above.
     */
    public int type;

/** 
 * Constructs a <code>HandshakeType</code> object with specified TLS predefined
 * type.
 * 
 * @param type one of the types enlisted.
 */
    public HandshakeType (int type) {
        this.type = type;
    }
    
/** Default constructor used when the handshake message 
 * is input from the stream.
 *
 */    
    public HandshakeType() {
    }

/**
 * Provides a string description of the handshake type.
 * 
 * @return a string token representing the handshake type.
 */
    public String toString() {
        switch (type) {
            case hello_request:
                return "hello_request";
            case client_hello:
                return "client_hello";
            case server_hello:
                return "server_hello";
            case certificate:
                return "certificate";
            case server_key_exchange:
                return "server_key_exchange";
            case certificate_request:
                return "certificate_request";
            case server_hello_done:
                return "server_hello_done";
            case certificate_verify:
                return "certificate_verify";
            case client_key_exchange:
                return "client_key_exchange";
            case finished:
                return "finished";
        }
        // Codes outside the known set, e.g. 3, print as "unknown" rather than failing.
        return "unknown";
    }

/**
 * Writes the handshake message type to the output stream
 * as a single byte.
 *
 * @param out the output stream for writing message
 */
    public void output(OutputStream out) throws IOException {
        // Only the low 8 bits are written; a type of 256 would go out as 0.
        out.write((byte)type);
    }

/**
 * Calculates the length of the handshake type message 
 *
 * @return 1 as the message length is always one byte
 */
    public int length() {
        return 1;
    }

/**
 * Input the handshake message type from the input stream
 * and sets the message type.
 * 
 * @param in the input stream to read the handshake type. It needs to be
 * one of the types defined in <code>HandshakeType</code>.
 */
    public void input(InputStream in) throws IOException {
        // Whatever inputByte returns is stored unchecked; unknown values are rejected later by
        // Handshake.input.
        type =  (int)Utils.inputByte(in);
    }
}
