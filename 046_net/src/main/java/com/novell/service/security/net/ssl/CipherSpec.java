/*
 * Describes one negotiated SSL cipher suite: initialize maps a suite number to its MAC algorithm,
 * key exchange, server certificate type, key and IV sizes, and a fresh pair of client and server
 * cipher objects. Static helpers convert between SSLv3 suite numbers and SSLv2 cipher kinds, and
 * filter suite lists by protocol; the SSLv2 kinds are given pseudo suite numbers starting at
 * FirstPseudoCipher. Whether SSLv2 may be offered depends on V2Available, which the static
 * initializer probes once by loading the SSLv2 socket class. The static pad1, pad2 and hashSize
 * tables are indexed by the MAC algorithm ids MD5 and SHA.
 */
package com.novell.service.security.net.ssl;

class CipherSpec {

    /**
     * Set only in the static initializer, and stays false when the SSLv2 implementation class
     * cannot be loaded for any reason.
     */
    private static boolean V2Available = false;

    public boolean isExportable;

    /**
     * Each direction gets its own instance, created in initialize; both stay null for suites whose
     * branch sets nothing.
     */
    public KeyedCipher clientCipher;
    public KeyedCipher serverCipher;
    /**
     * Export suites use a keyMaterial of 5 with a larger expKeyMaterial (16 for RC4, 8 for DES),
     * the non-export DES suites set both to 8, and the null-cipher suites set both to 0.
     */
    public int         keyMaterial;
    public int         expKeyMaterial;
    public int         IVsize;
    public int         MACalgorithm;
    public int         keyExchange;
    public int         serverCertType;
    public short       cipherSuite;

    /**
     * MAC algorithm ids, with NULL as 0; they index hashSize, pad1, pad2 and the MAC names in
     * toString.
     */
    public static final int MD5  = 1;
    public static final int SHA  = 2;

    /**
     * Key exchange ids; RSA is also reused as a server certificate type, alongside ANON and DSA.
     */
    public static final int DH   = 2;
    public static final int RSA  = 1;

    public static final int ANON = 0;
    public static final int DSA  = 3;

    public static final int NULL = 0;

    /**
     * Suite numbers at or above this value are pseudo suites that stand for SSLv2 cipher kinds,
     * and the value minus FirstPseudoCipher indexes CipherKinds.
     */
    public static final short FirstPseudoCipher    = 0x001c;

    public static final short SSL_NULL_WITH_NULL_NULL                 = 0x0000;
    public static final short SSL_RSA_WITH_NULL_MD5                   = 0x0001;
    public static final short SSL_RSA_WITH_NULL_SHA                   = 0x0002;
    public static final short SSL_RSA_EXPORT_WITH_RC4_40_MD5          = 0x0003;
    /**
     * Suites set to -1 have no number here. Because every such constant equals -1, initialize(-1)
     * always takes the first -1 branch and sets only cipherSuite, and CipherSuiteMapper skips -1
     * entries.
     */
    public static final short SSL_RSA_WITH_RC4_128_MD5                = -1;
    public static final short SSL_RSA_WITH_RC4_128_SHA                = -1;
    public static final short SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA      = 0x0008;
    public static final short SSL_RSA_WITH_DES_CBC_SHA                = -1;
    public static final short SSL_RSA_WITH_3DES_EDE_CBC_SHA           = -1;
    public static final short SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA   = 0x0011;
    public static final short SSL_DHE_DSS_WITH_DES_CBC_SHA            = 0x0012;
    public static final short SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA       = -1;
    public static final short SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA   = 0x0014;
    public static final short SSL_DHE_RSA_WITH_DES_CBC_SHA            = -1;
    public static final short SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA       = -1;
    public static final short SSL_DH_anon_EXPORT_WITH_RC4_40_MD5      = 0x0017;
    public static final short SSL_DH_anon_WITH_RC4_128_MD5            = -1;
    public static final short SSL_DH_anon_EXPORT_WITH_DES_40_CBC_SHA  = 0x0019;
    public static final short SSL_DH_anon_WITH_DES_CBC_SHA            = 0x001a;
    public static final short SSL_DH_anon_WITH_3DES_EDE_CBC_SHA       = -1;

    // V2 CipherSuites
    public static final short SSL_CK_RC4_128_WITH_MD5                 = -1;
    public static final short SSL_CK_RC4_128_EXPORT40_WITH_MD5        = 0x001d;

    /**
     * SSLv2 cipher kinds in pseudo-suite order: index 0 belongs to suite 0x1c and index 1 to suite
     * 0x1d, SSL_CK_RC4_128_EXPORT40_WITH_MD5.
     */
    public static final int[] CipherKinds = {
            0x010080, // RC4-MD5
            0x020080
    }; // RC4-40-MD5

    /**
     * MAC output length in bytes, indexed by MAC algorithm id: 0 for NULL, 16 for MD5 and 20 for
     * SHA.
     */
    public static final int[] hashSize                          = { 0, 16, 20 };

    /**
     * Indexed by MAC algorithm id; slot 0 (NULL) is never filled and stays null.
     */
    public static byte[][] pad1                                = new byte[3][];
    public static byte[][] pad2                                = new byte[3][];

    static {
        // The MD5 pads are 48 bytes and the SHA pads 40; each array holds a single repeated byte
        // value.
        pad1[MD5] = new byte[48];
        pad2[MD5] = new byte[48];
        Utils.setArray( pad1[MD5], (byte) 0x36 );
        Utils.setArray( pad2[MD5], (byte) 0x5c );

        pad1[SHA] = new byte[40];
        pad2[SHA] = new byte[40];
        Utils.setArray( pad1[SHA], (byte) 0x36 );
        Utils.setArray( pad2[SHA], (byte) 0x5c );

        // Determine the availability of the SSLv2 libraries at runtime.
        try {
            // Catching Throwable covers ClassNotFoundException and linkage errors alike, and
            // either one leaves V2Available false.
            Class.forName( "com.novell.service.security.net.ssl.SSLv2SocketImpl" );
            V2Available = true;
        } catch ( Throwable t ) {
            // no SSLv2 classes
        }
    }

    @Override
    public String toString() {
        // Each array is indexed directly by the matching field, so a field value outside that
        // array's range makes toString throw ArrayIndexOutOfBoundsException.
        String[] mac = { "NULL", "MD5", "SHA" };
        String[] key = { "NULL", "RSA", "DH" };
        String[] cer = { "ANON", "RSA", "DH", "DSA" };
        return "cipherSuite = 0x" + Integer.toString( cipherSuite, 16 ) +
                ", clientCipher = " + clientCipher + ", serverCipher = " +
                serverCipher + ", MACalgorithm = " + mac[MACalgorithm] +
                ", keyMaterial = " + keyMaterial + ", expKeyMaterial = " +
                expKeyMaterial + ", IVsize = " + IVsize + ", keyExchange = " +
                key[keyExchange] + ", serverCertType = " + cer[serverCertType] +
                ", isExportable = " + isExportable;
    }

    public boolean matches( SSLCertificate cert ) {
        // ANON suites accept any certificate, null included. RSA and DSA suites need a non-null
        // certificate whose getAlgorithm() equals that name exactly, and any other serverCertType
        // never matches.
        return serverCertType == ANON ||
                ( serverCertType == RSA && cert != null && cert.getAlgorithm().equals( "RSA" ) ) ||
                ( serverCertType == DSA && cert != null && cert.getAlgorithm().equals( "DSA" ) );
    }

    /**
     * Returns true if the SSLv2 classes are available.
     */
    static boolean isV2Available() {
        return V2Available;
    }

    /**
     * Returns true if the cipher suite is a pseudo-cipher suite.
     */
    static boolean isCipherKind( int cipherSuite ) {
        // The comparison is signed, so the -1 placeholders and all ordinary suite numbers are not
        // cipher kinds, while 0x1c and above are.
        return cipherSuite >= FirstPseudoCipher;
    }

    public void initialize( int cipherSuite2 ) {
        // Stored before any branch runs, so cipherSuite holds the requested number even when no
        // branch matches; the other fields then keep their earlier values, which are the defaults
        // on a new object.
        cipherSuite = (short) cipherSuite2;
        // A CoderException from constructing a cipher ends initialization silently, and fields
        // assigned before the failing constructor keep their new values.
        try {
            if ( cipherSuite2 == SSL_NULL_WITH_NULL_NULL ) {
                isExportable = true;
                MACalgorithm = NULL;
                keyExchange = ANON;
                serverCertType = ANON;
                IVsize = 0;
                keyMaterial = 0;
                expKeyMaterial = 0;

                clientCipher = new NullCipher();
                serverCipher = new NullCipher();
            } else if ( cipherSuite2 == SSL_RSA_WITH_NULL_MD5 ) {

                // X(RSA with null encryption and MD5)

                isExportable = true;
                serverCertType = RSA;
                keyExchange = RSA;
                MACalgorithm = MD5;
                IVsize = 0;
                keyMaterial = 0;
                expKeyMaterial = 0;

                clientCipher = new NullCipher();
                serverCipher = new NullCipher();

            } else if ( cipherSuite2 == SSL_RSA_WITH_NULL_SHA ) {

                // X(RSA with null encryption, and SHA)

                isExportable = true;
                serverCertType = RSA;
                keyExchange = RSA;
                MACalgorithm = SHA;
                IVsize = 0;
                keyMaterial = 0;
                expKeyMaterial = 0;

                clientCipher = new NullCipher();
                serverCipher = new NullCipher();

            } else if ( cipherSuite2 == SSL_RSA_EXPORT_WITH_RC4_40_MD5 ||
                    cipherSuite2 == SSL_CK_RC4_128_EXPORT40_WITH_MD5 ) {

                // M(RSA export with RC4 40 bit and MD5)

                isExportable = true;
                // The SSLv2 pseudo suite 0x1d shares this setup with the SSLv3 export RC4 suite,
                // so both get RC4 with a keyMaterial of 5 and an expKeyMaterial of 16.
                serverCertType = RSA;
                keyExchange = RSA;
                MACalgorithm = MD5;
                keyMaterial = 5;
                expKeyMaterial = 16;
                IVsize = 0;

                clientCipher = new Rc4Cipher();
                serverCipher = new Rc4Cipher();

            } else if ( cipherSuite2 == SSL_RSA_WITH_RC4_128_MD5 ||
                    cipherSuite2 == SSL_CK_RC4_128_WITH_MD5 ) {

                // V2 Only

            }

            else if ( cipherSuite2 == SSL_RSA_WITH_RC4_128_SHA ) {

                // V2 Only

            }

            else if ( cipherSuite2 == SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA ) {

                // X(RSA export with DES 40 bit CBC and SHA)
                isExportable = true;
                serverCertType = RSA;
                keyExchange = RSA;
                MACalgorithm = SHA;
                keyMaterial = 5;
                expKeyMaterial = 8;
                // The DES CBC suites need an 8-byte IV, matching the DES block size, while the RC4
                // and null suites use 0.
                IVsize = 8;

                clientCipher = new CbcMode( new DesCipher() );
                serverCipher = new CbcMode( new DesCipher() );
            }

            else if ( cipherSuite2 == SSL_RSA_WITH_DES_CBC_SHA ||
                    cipherSuite2 == SSL_RSA_WITH_3DES_EDE_CBC_SHA ) {

                // V2 Only

            }

            else if ( cipherSuite2 == SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA ) {

                isExportable = true;
                // All DHE and DH_anon suites use keyExchange DH, and only serverCertType (DSA, RSA
                // or ANON) tells them apart, which is what matches() checks.
                keyExchange = DH;
                serverCertType = DSA;
                MACalgorithm = SHA;
                keyMaterial = 5;
                expKeyMaterial = 8;
                IVsize = 8;
                clientCipher = new CbcMode( new DesCipher() );
                serverCipher = new CbcMode( new DesCipher() );
            }

            else if ( cipherSuite2 == SSL_DHE_DSS_WITH_DES_CBC_SHA ) {

                isExportable = false;
                keyExchange = DH;
                serverCertType = DSA;
                MACalgorithm = SHA;
                // Unlike the export suites, the non-export DES suite sets keyMaterial equal to
                // expKeyMaterial.
                keyMaterial = expKeyMaterial = 8;
                IVsize = 8;
                clientCipher = new CbcMode( new DesCipher() );
                serverCipher = new CbcMode( new DesCipher() );
            }

            else if ( cipherSuite2 == SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA ||
                    cipherSuite2 == SSL_DHE_RSA_WITH_DES_CBC_SHA ) {

                // not supported

            }

            else if ( cipherSuite2 == SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA ) {

                isExportable = true;
                keyExchange = DH;
                serverCertType = RSA;
                MACalgorithm = SHA;
                keyMaterial = 5;
                expKeyMaterial = 8;
                IVsize = 8;
                clientCipher = new CbcMode( new DesCipher() );
                serverCipher = new CbcMode( new DesCipher() );
            }

            else if ( cipherSuite2 == SSL_DH_anon_EXPORT_WITH_RC4_40_MD5 ) {
                isExportable = true;
                keyExchange = DH;
                serverCertType = ANON;
                MACalgorithm = MD5;
                keyMaterial = 5;
                expKeyMaterial = 16;
                IVsize = 0;
                clientCipher = new Rc4Cipher();
                serverCipher = new Rc4Cipher();
            }

            else if ( cipherSuite2 == SSL_DH_anon_WITH_RC4_128_MD5 ) {

                // V2 Only

                return;
            }

            else if ( cipherSuite2 == SSL_DH_anon_EXPORT_WITH_DES_40_CBC_SHA ) {

                isExportable = true;
                keyExchange = DH;
                serverCertType = ANON;
                MACalgorithm = SHA;
                keyMaterial = 5;
                expKeyMaterial = 8;
                IVsize = 8;
                clientCipher = new CbcMode( new DesCipher() );
                serverCipher = new CbcMode( new DesCipher() );
            }

            else if ( cipherSuite2 == SSL_DH_anon_WITH_DES_CBC_SHA ) {
                isExportable = false;
                keyExchange = DH;
                serverCertType = ANON;
                MACalgorithm = SHA;
                keyMaterial = expKeyMaterial = 8;
                IVsize = 8;
                clientCipher = new CbcMode( new DesCipher() );
                serverCipher = new CbcMode( new DesCipher() );
            }
            // else not supported or needed
        } catch ( CoderException ce ) {}
    }

    /**
     * Filter an array of CipherSpecs to exclude SSLv2 or SSLv3 only CipherSpecs.
     */
    static short[] filterCipherSpecs( short[] cipherSpecs, boolean isSSLv2, boolean isSSLv3 ) {

        // SSLv2 suites are kept only if they are requested and the SSLv2 classes loaded; with both
        // protocols allowed, the input array itself is returned.
        isSSLv2 &= V2Available;
        if ( isSSLv2 && isSSLv3 )
            return cipherSpecs;

        // The first pass counts the entries to keep: pseudo suites only when SSLv2 is allowed, and
        // ordinary suites only when SSLv3 is allowed.
        int count = 0;
        for ( int i = 0; i < cipherSpecs.length; i++ ) {
            boolean isKind = isCipherKind( cipherSpecs[i] );
            if ( isSSLv2 && isKind || isSSLv3 && !isKind )
                count++;
        }

        // When nothing needs dropping, the caller's array is returned as it is rather than as a
        // copy.
        if ( count == cipherSpecs.length )
            return cipherSpecs;

        short[] filteredCipherSpecs = new short[count];
        // The loop stops once count entries are copied, so i never runs past the last kept entry.
        // Example: SSLv3 only with {0x0003, 0x001d, 0x0008} gives a count of 2 and the result
        // {0x0003, 0x0008}; with both flags false the result is an empty array.
        for ( int i = 0, j = 0; j < filteredCipherSpecs.length; i++ ) {
            boolean isKind = isCipherKind( cipherSpecs[i] );
            if ( isSSLv2 && isKind || isSSLv3 && !isKind )
                filteredCipherSpecs[j++] = cipherSpecs[i];
        }
        return filteredCipherSpecs;
    }

    /**
     * Return the SSLv2 cipher kind corresponding to the specified cipher spec.
     * If the specified cipher spec is an SSLv3 cipher suite, then the identical
     * cipher spec is returned.
     */
    static int cipherSpecToCipherKind( short cipherSpec ) {
        // Ordinary suites, -1 included, pass through unchanged as their SSLv3 number.
        if ( cipherSpec < FirstPseudoCipher ) {
            return cipherSpec;
        }
        // Example: 0x001d gives index 1 and returns 0x020080. A pseudo suite at or beyond 0x1c
        // plus CipherKinds.length throws ArrayIndexOutOfBoundsException.
        return CipherKinds[cipherSpec - FirstPseudoCipher];
    }

    /**
     * Return the cipher specifier corresponding to the cipher kind.
     */
    static short cipherKindToCipherSpec( int cipherKind ) {
        // Any bit set in the third byte marks an SSLv2 cipher kind, which is mapped back to its
        // pseudo suite: 0x020080 is found at index 1 and gives 0x1c + 1 = 0x001d. A kind not in
        // the list gives -1.
        if ( ( cipherKind & 0xff0000 ) != 0 ) {
            for ( int i = 0; i < CipherKinds.length; i++ ) {
                if ( cipherKind == CipherKinds[i] ) {
                    return (short) ( FirstPseudoCipher + i );
                }
            }
            return -1;
        }
        // Values with no third-byte bits are SSLv3 suite numbers and are returned as their low 16
        // bits.
        return (short) cipherKind;
    }

    public CipherSpec( int suite ) {
        initialize( suite );
    }

    public CipherSpec() {
        // The no-argument form builds the null suite, with a NullCipher in each direction and no
        // MAC.
        this( SSL_NULL_WITH_NULL_NULL );
    }
}
