/*
 * Holds the client's key exchange message in one of two modes, chosen by whether skx is set. With
 * a server key exchange it carries the client Diffie-Hellman public value gx and the shared secret
 * k; otherwise it carries an RSA-encrypted pre-master secret. On the client, the constructors that
 * take a RandomBitsSource compute the values to send. On the server, the constructors without one
 * leave the fields empty for input to fill, which either derives k from the server's key pair or
 * decrypts the pre-master secret with a temporary or certificate key. preMasterSecret then
 * supplies the secret, and erasePMS clears it.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Carries the client's part of the key exchange: in RSA key exchange the
 * encrypted pre-master secret, in DH key exchange the client value, gx.
 * 
 * @see ServerKeyExchange
 */
/* package */class ClientKeyExchange extends HandshakeMessage {

    public SSLState        state;       // access to info fm previous messages
                                         // to use

    public BigInteger      k;           // for DH style key exchange,
    // also do not copy this
    // value (it is 0'd out)

    public Biguint         gx;

    /**
     * A non-null skx selects DH mode in every method, and the RSA-mode constructors leave it null.
     */
    public ServerKeyExchange skx;
    public SSLCertificate    serverCert;
    public DhKeyPair       dh;          // Diffie-Hellman ephemereal key
    // pair

    public byte[]          pms;              
    /**
     * RSA mode only: it is sent and read raw, with no length of its own beyond the 24-bit message
     * length.
     */
    public byte[]          encryptedPMS;      

    @Override
    public String toString() {
        if ( skx != null ) {
            return "gx = " + gx + ", dh = " + dh +
                    ", skx = {" + skx +
                    "}, k = " + k;
        }
        return "pms = " + Utils.toHexString( pms );
    }

    /*
     * Returns a copy of the pre master secret.
     */
    public byte[] preMasterSecret() {
        // In DH mode the secret is k converted through Biguint to bytes. In RSA mode a copy of pms
        // is returned, so erasing pms later leaves the caller's copy intact.
        if ( skx != null )
            return ( new Biguint( k ) ).toByteArray();
        byte[] pmsCopy = new byte[pms.length];
        System.arraycopy( pms, 0, pmsCopy, 0, pms.length );
        return pmsCopy;
    }

    public void output( OutputStream stream ) throws IOException {
        // length() includes the 3-byte length field, which is excluded from the value written.
        Utils.output24bit( length() - 3, stream );
        if ( skx != null ) {
            gx.output( stream );
        } else {
            stream.write( encryptedPMS );
        }
    }

    public int length() {
        return 3 + ( skx != null ? gx.length() : encryptedPMS.length );
    }

    public void input( InputStream stream ) throws IOException {
        // In DH mode the length is read but gx parses itself; in RSA mode it gives the size of the
        // encrypted block.
        int len = Utils.input24bit( stream );

        if ( skx != null ) {
            gx.input( stream );
            // The secret combines the received gx with the server's own DH key pair held in skx.
            k = skx.dh.computeSecret( gx.val );
        } else {
            encryptedPMS = new byte[len];
            Utils.inputByteArray( encryptedPMS, stream );
            try {
                Pkcs1Cipher meth = new Pkcs1Cipher( 1 );
                // A temporary RSA key in the shared state, when present, is used instead of the
                // certificate's private key.
                if ( state.tempKey != null ) {
                    meth.setDecryptKey( state.tempKey );
                } else {
                    meth.setDecryptKey( (RsaPrivateKey) serverCert.getPrivateKey() );
                }
                pms = meth.decrypt2( encryptedPMS );
            } catch ( CoderException ce ) {
                // go on with a random pre-master secret; the handshake
                // then fails when the Finished message is checked
                pms = new byte[48];
                new SecureRandom().nextBytes( pms );
            }
        }
    }

    public void erasePMS() {
        // DH mode replaces k with zero, while RSA mode overwrites pms in place with zero bytes.
        if ( skx != null )
            k = BigInteger.valueOf( 0 );
        else
            Utils.setArray( pms, (byte) 0x00 );
    }

    public ClientKeyExchange( ServerKeyExchange serverKeyExchange, SSLState sslstate) {
        this( serverKeyExchange, null, sslstate );
    }

    public ClientKeyExchange( ServerKeyExchange serverKeyExchange, RandomBitsSource rb, SSLState sslstate)
     {

        state = sslstate;
        skx = serverKeyExchange;
        if ( rb != null ) {
            // A fresh key pair over the server's p and g gives the value sent as gx and, together
            // with the server's gx, the secret k.
            dh = new DhKeyPair( skx.p.val, skx.g.val, rb );
            gx = new Biguint( dh.getPublicValue() );
            k = dh.computeSecret( skx.gx.val );
        } else {
            // Server side: an empty gx for input to fill.
            gx = new Biguint();// for new message
        }
    }

    /*
     * This is for creation of RSA Message
     */
    public ClientKeyExchange( SSLCertificate cert, SSLState sslstate ) {
        this( cert, null, sslstate );
    }

    public ClientKeyExchange( SSLCertificate cert, RandomBitsSource rb, SSLState sslstate) {

        state = sslstate;
        serverCert = cert;
        if ( rb != null ) {
            byte[] randomBytes = new byte[46];
            rb.randomBytes( randomBytes );
            ByteArrayOutputStream tempStream2 = new ByteArrayOutputStream();
            try {
                ( new ProtocolVersion() ).output( tempStream2 );
                tempStream2.write( randomBytes );
            } catch ( IOException ioe ) {}

            pms = tempStream2.toByteArray();
            try {
                Pkcs1Cipher meth = new Pkcs1Cipher( 1 );
                meth.initRandom( rb, 0 );
                // When the server sent its own key exchange, that message's key is used for
                // encryption instead of the certificate's public key.
                if ( serverCert.state.skx == null ) {
                    meth.setEncryptKey( serverCert.getPublicKey() );
                } else {
                    meth.setEncryptKey( serverCert.state.skx.getPublicKey() );
                }
                // If a CoderException or IOException occurs, encryptedPMS is left unset.
                encryptedPMS = meth.encrypt2( pms );
            } catch ( CoderException ce ) {} catch ( IOException ioe ) {}
        }
    }

}
