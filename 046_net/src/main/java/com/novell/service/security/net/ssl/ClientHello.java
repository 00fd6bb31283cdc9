/*
 * Builds, writes and parses the client's opening handshake message: protocol version, random
 * value, session id, offered cipher suite numbers and compression methods. The body is framed by a
 * 24-bit length, which output writes from length() and input reads first, before parsing the body
 * from an in-memory copy of exactly that many bytes. The first constructor prepares a message to
 * send, while the no-argument constructor creates empty fields for input to fill.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The ClientHello message begins every SSL handshake. Its purpose is to
 * communicate to the server which configurations and functions the client
 * supports.
 */
/* package */class ClientHello extends HandshakeMessage {

    /** The version allows the client to negotiate an SSL version. */
    public ProtocolVersion version;

    /** The random value sent by the client. */
    public Random random;

    /** The sessionID can be used to resume a previous session. */
    public SessionID sessionID;

    /** The cipherSuites is a list of the ciphers the client can support. */
    public short[]  cipherSuites;

    /** The compressionMethods is a list of compression methods. */
    public byte[] compressionMethods;

    @Override
    public String toString() {
        // Suite numbers and compression methods are printed in hexadecimal, and negative suite
        // numbers print with a minus sign.
        String str = "Version = " + version + ", random = " + random +
                ", sessionID = " + sessionID + ", cipherSuites = " +
                cipherSuites.length + " {";
        for ( int i = 0; i < cipherSuites.length; i++ ) {
            str = str + Integer.toString( cipherSuites[i], 16 );
            if ( i < cipherSuites.length - 1 )
                str = str + ", ";
            else
                str = str + "}, ";
        }

        str = str + "compressionMethods = " + compressionMethods.length + " {";
        for ( int i = 0; i < compressionMethods.length; i++ ) {
            str = str + Integer.toString( compressionMethods[i], 16 );
            if ( i < compressionMethods.length - 1 )
                str = str + ", ";
            else
                str = str + "}";
        }

        return str;
    }

    @Override
    public void output( OutputStream stream ) throws IOException {
        // length() counts the three bytes of this length field, so they are subtracted here.
        Utils.output24bit( length() - 3, stream );
        version.output( stream );
        random.output( stream );
        sessionID.output( stream );
        // The suite list is prefixed by its size in bytes, two per suite, not by its entry count.
        Utils.outputShort( (short) ( 2 * cipherSuites.length ), stream );
        for ( int i = 0; i < cipherSuites.length; i++ ) {
            Utils.outputShort( cipherSuites[i], stream );
        }
        // The count goes out as a single byte, because write keeps only its low 8 bits.
        stream.write( compressionMethods.length );
        stream.write( compressionMethods );
    }

    @Override
    public int length() {
        // Example: with two suites and one compression method, the suite list adds 2 + 4 bytes and
        // the compression list adds 1 + 1, on top of the 3-byte length and the lengths of the
        // version, random and session id.
        return 3 + version.length() + random.length() + sessionID.length() + 2
                + 2 * cipherSuites.length + 1 + compressionMethods.length;
    }

    @Override
    public void input( InputStream stream ) throws IOException {
        int len = Utils.input24bit( stream );
        // Reading the whole body first keeps the field parsers from consuming bytes beyond the
        // declared length.
        byte[] block = new byte[len];
        Utils.inputByteArray( block, stream );
        ByteArrayInputStream bstream = new ByteArrayInputStream( block );
        version.input( bstream );
        random.input( bstream );
        sessionID.input( bstream );
        // The byte count is halved to get the number of suites, so an odd count leaves its last
        // byte out of the suite loop.
        len = Utils.inputShort( bstream ) / 2;
        cipherSuites = new short[len];
        for ( int i = 0; i < cipherSuites.length; i++ ) {
            cipherSuites[i] = Utils.inputShort( bstream );
        }
        len = Utils.inputByte( bstream );
        compressionMethods = new byte[len];
        for ( int i = 0; i < compressionMethods.length; i++ ) {
            compressionMethods[i] = Utils.inputByte( bstream );
        }
    }

    public ClientHello( short[] cipherSuites2, RandomBitsSource rb,
            SessionID previousSessionID ) {
        version = new ProtocolVersion();
        random = new Random( rb );
        if ( previousSessionID == null ) {
            sessionID = new SessionID();
        } else {
            sessionID = previousSessionID;
        }
        // The suite list is copied, so later changes to the caller's array do not alter the
        // message; a previous session id, by contrast, is used as the same object.
        cipherSuites = new short[cipherSuites2.length];
        System.arraycopy( cipherSuites2, 0, cipherSuites, 0,
                cipherSuites2.length );
        // A single compression method, with value 0, is offered.
        compressionMethods = new byte[1];
        compressionMethods[0] = 0;
    }

    public ClientHello() {
        version = new ProtocolVersion();
        random = new Random();
        sessionID = new SessionID();
        cipherSuites = new short[0];
        compressionMethods = new byte[0];
    }
}
