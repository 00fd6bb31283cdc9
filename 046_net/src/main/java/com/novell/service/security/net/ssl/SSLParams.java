/*
 * Bundles the settings each socket negotiates with. The copy constructor copies references, so a
 * copy shares its arrays, certificates and random source with the original, while later
 * reassignments on either one stay separate. The session cache is static and therefore shared by
 * every instance. getServerCipherSuites filters the enabled list against serverCert on each call.
 */
package com.novell.service.security.net.ssl;

import java.math.BigInteger;

/**
 * The settings a socket negotiates with: enabled cipher suites, its own
 * certificates, client authentication, DH group and the random source.
 */
class SSLParams {

    /**
     * Sessions that may be resumed, shared by all sockets.
     */
    static SessionCache sessionCache = new SessionCache();

    /**
     * The 1024 bit MODP group of RFC 2409 (generator 2), for the DHE suites.
     * DhKeyPair takes no prime longer than 1024 bits.
     */
    private static final BigInteger OAKLEY2 = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD1"
            + "29024E088A67CC74020BBEA63B139B22514A08798E3404DD"
            + "EF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245"
            + "E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED"
            + "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE65381"
            + "FFFFFFFFFFFFFFFF", 16);

    /**
     * The default enabled list, which setSecureMode replaces.
     */
    short[] cipherSuites = CipherSuiteMapper.getAuthenticatedCiphers();
    SSLCertificate serverCert;
    SSLCertificate clientCert;
    boolean requestClientCert;
    byte[] clientCertTypes = { 1 };   // rsa_sign
    /**
     * An empty array rather than null, so code that iterates over it needs no null check.
     */
    X500Name[] clientRootCAs = new X500Name[0];
    /**
     * The default DH group. Another modulus must still fit the 1024-bit limit noted above.
     */
    BigInteger dhModulus = OAKLEY2;
    BigInteger dhGenerator = BigInteger.valueOf(2);
    RandomBitsSource rng;

    short[] getClientCipherSuites() {
        return cipherSuites;
    }

    /**
     * The enabled suites that the server certificate can serve.
     */
    short[] getServerCipherSuites() {
        short[] tmp = new short[cipherSuites.length];
        int n = 0;
        for (int i = 0; i < cipherSuites.length; i++) {
            // Order is kept. For example, with suites {a,b,c} enabled and a certificate that
            // matches only a and c, the result is {a,c}.
            if (new CipherSpec(cipherSuites[i]).matches(serverCert))
                tmp[n++] = cipherSuites[i];
        }
        // Trimmed to the matches found, so no matches gives an empty array.
        short[] res = new short[n];
        System.arraycopy(tmp, 0, res, 0, n);
        return res;
    }

    void setRNG(RandomBitsSource rng) {
        this.rng = rng;
    }

    /**
     * Secure mode allows the suites that encrypt; otherwise only the
     * suites that give integrity alone.
     */
    void setSecureMode(boolean secure) {
        cipherSuites = secure ? CipherSuiteMapper.getSecureAuthenticatedCiphers()
                : CipherSuiteMapper.getInsecureAuthenticatedCiphers();
    }

    SSLParams() {
        // Each new instance seeds its own MD5RandomBitsSource, while copies reuse the source of
        // their original.
        MD5RandomBitsSource r = new MD5RandomBitsSource();
        r.seed();
        rng = r;
    }

    SSLParams(SSLParams p) {
        cipherSuites = p.cipherSuites;
        serverCert = p.serverCert;
        clientCert = p.clientCert;
        requestClientCert = p.requestClientCert;
        clientCertTypes = p.clientCertTypes;
        clientRootCAs = p.clientRootCAs;
        dhModulus = p.dhModulus;
        dhGenerator = p.dhGenerator;
        rng = p.rng;
    }
}
