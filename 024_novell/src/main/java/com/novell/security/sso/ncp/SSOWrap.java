/*
 * Declares the JNI entry points this package uses for native secret operations: reading, writing
 * and removing secrets, listing secret IDs, unlocking and setting a master password.
 */
package com.novell.security.sso.ncp;

/**
 * Final with only static members, so it is used without instances or subclasses.
 */
public final class SSOWrap
{
    /**
     * Each method is package-private, so only this package can call it; calling one before its
     * native library is linked throws UnsatisfiedLinkError.
     */
    static native int
    getVGOData( Integer type, byte[] serverDN, byte[] vgoData );

    static native int
    setMasterPassword( int addr, String prompt, String oldPassword, String certs, String key );

    static native int
    getServiceInfo( int flags, String userName, String password, String[] serviceName, int[] serviceInfo );

    static native int
    addSecretID( String secretID, int addr, String userName, String password );

    static native String
    enumerateSecretIDs( int flags, String prompt, int addr, String title, String existingSecrets, Integer nSecrets );

    static native byte[]
    readSecret ( String secretID, int flags, String userName, String password, String key, int[] secretLen );

    static native int
    removeSecretID( String secretID, int flags, String userName, String password );

    static native int
    removeSecretStore( int flags, String userName, String password );

    static native int
    unlockSecrets( int flags, String userName, String password, String locale, String[] errState );

    static native int
    writeSecret( String secretID, int flags, byte[] secret, String userName, String password, String key );

}
