/*
 * Maps supported cipher suite numbers to and from their names, and at class load builds
 * priority-ordered lists of all, authenticated, secure-authenticated and insecure suites. The name
 * table is indexed by suite number, with null marking numbers that have no supported name; the
 * priority table lists suite constants, with -1 entries as placeholders. The static initializer
 * walks the priority table, keeps only the entries that have a name, and classifies them by that
 * name: names containing _anon_ are unauthenticated, and names containing WITH_NULL are insecure.
 * The getters hand out the resulting shared arrays.
 */
package com.novell.service.security.net.ssl;

final class CipherSuiteMapper {
    // Table representing supported ciphersuites in their order of priority

    private static final short[] CipherSuitePriorityTable =
    { 
        -1, -1, -1, -1, -1, -1, -1,
        CipherSpec.SSL_DHE_DSS_WITH_DES_CBC_SHA,
        CipherSpec.SSL_RSA_EXPORT_WITH_RC4_40_MD5,
        CipherSpec.SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA,
        CipherSpec.SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA, 
        CipherSpec.SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA, -1, -1,
        CipherSpec.SSL_DH_anon_WITH_DES_CBC_SHA, 
        CipherSpec.SSL_DH_anon_EXPORT_WITH_RC4_40_MD5,
        CipherSpec.SSL_DH_anon_EXPORT_WITH_DES_40_CBC_SHA,
        CipherSpec.SSL_RSA_WITH_NULL_MD5, 
        CipherSpec.SSL_RSA_WITH_NULL_SHA, -1,
        CipherSpec.SSL_CK_RC4_128_EXPORT40_WITH_MD5 
    };

    /**
     * Slot n holds the name of suite number n. The table's length of 30 bounds every valid id and
     * also sizes the temporary arrays in the static block.
     */
    private static final String[] CipherNameMappingTable =
    { 
        null, 
        "SSL_RSA_WITH_NULL_MD5", 
        "SSL_RSA_WITH_NULL_SHA",
        "SSL_RSA_EXPORT_WITH_RC4_40_MD5", 
        null, null, null, null,
        "SSL_RSA_EXPORT_WITH_DES_40_CBC_SHA", null, null, null, null, null,
        null, null, null, "SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA",
        "SSL_DHE_DSS_WITH_DES_CBC_SHA", null,
        "SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA", null, null,
        "SSL_DH_anon_EXPORT_WITH_RC4_40_MD5", null,
        "SSL_DH_anon_EXPORT_WITH_DES_40_CBC_SHA",
        "SSL_DH_anon_WITH_DES_CBC_SHA", null, null,
        "SSL_CK_RC4_128_EXPORT40_WITH_MD5" 
    };

    /**
     * Each derived list keeps priority-table order. With the tables above, AuthenticatedCiphers is
     * 0x12, 0x03, 0x08, 0x14, 0x11, 0x01, 0x02, 0x1d, and InsecureCiphers is 0x01, 0x02.
     */
    private static short[] AuthenticatedCiphers;
    private static short[] InsecureCiphers;
    private static short[] SecureAuthenticatedCiphers;
    private static short[] AllCiphers;

    static {
        // The temporary arrays are sized to the name table, which is larger than the number of
        // named priority entries, and are trimmed by arraycopy below.
        short[] tempAll = new short[CipherNameMappingTable.length];
        short[] tempSecureAuthenticated =
                new short[CipherNameMappingTable.length];
        short[] tempInsecure = new short[CipherNameMappingTable.length];
        short[] tempAuthenticated = new short[CipherNameMappingTable.length];

        int countAll = 0;
        int countSecureAuthenticated = 0;
        int countInsecure = 0;
        int countAuthenticated = 0;
        short cipherSuite;

        for ( int i = 0; i < CipherSuitePriorityTable.length; i++ ) {
            cipherSuite = CipherSuitePriorityTable[i];
            // The > 0 test skips the -1 placeholders and suite 0, which would otherwise index out
            // of range or land on the null slot.
            String cipherName = ( ( cipherSuite > 0 ) ? CipherNameMappingTable[cipherSuite]
                    : null );

            if ( cipherName != null ) {
                tempAll[countAll++] = cipherSuite;

                // Anon suites end up only in AllCiphers, because all three narrower lists require
                // isAuthenticated.
                boolean isInsecure = ( cipherName.indexOf( "WITH_NULL" ) > 0 );
                boolean isAuthenticated = (cipherName.indexOf( "_anon_" ) < 0 );

                if (isAuthenticated && isInsecure )
                {
                    tempInsecure[countInsecure++] = cipherSuite;
                }
                
                if ( isAuthenticated && !isInsecure ) {
                    tempSecureAuthenticated[countSecureAuthenticated++] = cipherSuite;
                }

                if (isAuthenticated)
                {
                    tempAuthenticated[countAuthenticated++] = cipherSuite;
                }
            }
        }

        AllCiphers = new short[countAll];
        System.arraycopy( tempAll, 0, AllCiphers, 0, countAll );

        SecureAuthenticatedCiphers = new short[countSecureAuthenticated];
        System.arraycopy( tempSecureAuthenticated, 0,
                SecureAuthenticatedCiphers, 0, countSecureAuthenticated );
        
        InsecureCiphers = new short[countInsecure];
        System.arraycopy( tempInsecure, 0, InsecureCiphers, 0,
                countInsecure );

        AuthenticatedCiphers = new short[countAuthenticated];
        System.arraycopy( tempAuthenticated, 0, AuthenticatedCiphers, 0,
                countAuthenticated );
    }

    /**
     * Names are converted in order, and the first unknown name aborts the whole conversion with
     * IllegalArgumentException.
     */
    static short[] stringToShort( String[] cipherNames ) {
        short[] cipherIds = new short[cipherNames.length];

        for ( int i = 0; i < cipherNames.length; i++ ) {
            cipherIds[i] = stringToShort( cipherNames[i] );
        }
        return cipherIds;
    }

    static short stringToShort( String cipherName ) {

        // A linear search over the name table; for example, SSL_RSA_WITH_NULL_SHA returns 2. A
        // null name matches nothing and also throws.
        for ( short cipherId = 0; cipherId < CipherNameMappingTable.length; cipherId++ ) {
            if ( CipherNameMappingTable[cipherId] != null &&
                    CipherNameMappingTable[cipherId].equals( cipherName ) )
                return cipherId;
        }

        throw new IllegalArgumentException ( cipherName + " not a valid cipher suite");
    }

    static String[] shortToString( short[] cipherIds ) {
        String[] cipherNames = new String[cipherIds.length];

        for ( int i = 0; i < cipherIds.length; i++ ) {
            cipherNames[i] = shortToString( cipherIds[i] );
        }
        return cipherNames;
    }

    static String shortToString( short cipherId ) {
        // Negative ids, ids past the end of the table, and numbered but unnamed slots such as 4
        // all throw IllegalArgumentException.
        if (cipherId >= 0 && cipherId < CipherNameMappingTable.length) {
            String cipherName = CipherNameMappingTable[cipherId];
            if (cipherName != null) {
                return cipherName;
            }
        }
        
        throw new IllegalArgumentException ( cipherId + " not a valid cipher suite");
    }

    /**
     * Only the entries of InsecureCiphers give false; anon suites and any unknown number, -1
     * included, count as secure.
     */
    static boolean isSecureCipher( short cipherSuite ) {
        for ( int i = 0; i < InsecureCiphers.length; i++ ) {
            if ( InsecureCiphers[i] == cipherSuite ) {
                return false;
            }
        }
        return true;
    }

    /**
     * This and the getters below return the shared static array itself, so a caller that writes
     * into it changes the list for every later caller.
     */
    static short[] getSecureAuthenticatedCiphers() {
        return SecureAuthenticatedCiphers;
    }

    static short[] getInsecureAuthenticatedCiphers() {
        return InsecureCiphers;
    }

    static short[] getAuthenticatedCiphers() {
        return AuthenticatedCiphers;
    }

    static short[] getAllCiphers() {
        return AllCiphers;
    }

    private CipherSuiteMapper() {
    }
}
