/*
 * Declares padding operations, pad and unpad, plus a name; both may throw CipherException.
 */
package com.novell.service.security.net.ssl;

abstract class Padding
{

    public abstract byte[] unpad(byte data[])
        throws CipherException;

    public abstract byte[] pad(byte data[], int i)
        throws CipherException;

    public abstract String algName();
}
