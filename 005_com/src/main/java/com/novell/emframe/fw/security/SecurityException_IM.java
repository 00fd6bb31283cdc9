/*
 * Checked exception that carries a numeric code, with its message derived from that code through
 * messageFor. Callers should branch on getCode() rather than parse the text.
 */
package com.novell.emframe.fw.security;

/**
 * Purpose:  Error of the security classes of the framework, identified by a code.
 */
public class SecurityException_IM extends Exception
{
    /** The key store file can't be read. */
    public static final int KEYSTORE_READ_ERROR = 1;
    /** The server's certificate chain holds no certificate of the key store. */
    public static final int CERTIFICATE_NOT_TRUSTED = 7;

    private int m_code;

    public SecurityException_IM(int code)
    {
        this(code, null);
    }

    public SecurityException_IM(int code, Throwable cause)
    {
        // The message is computed once from the code at construction time. The cause may be null,
        // which is what the one-argument constructor passes.
        super(messageFor(code), cause);
        m_code = code;
    }

    public int getCode()
    {
        return m_code;
    }

    private static String messageFor(int code)
    {
        switch (code)
        {
            case KEYSTORE_READ_ERROR:
                return "The trusted certificate key store can not be read.";
            case CERTIFICATE_NOT_TRUSTED:
                return "The certificate of the server is not trusted: no certificate of its chain is in the trusted certificate key store.";
            default:
                // Codes without their own text get a generic message; for example, code 3 gives
                // "Security error 3".
                return "Security error " + code;
        }
    }
}
