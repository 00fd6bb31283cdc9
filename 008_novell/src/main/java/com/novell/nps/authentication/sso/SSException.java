/*
 * Carries secret store failures as checked exceptions whose message text tells the cause; callers
 * can compare getMessage with the SS_ constants.
 */
package com.novell.nps.authentication.sso;

/**
 * Secret store error of the portal. The message is one of the SS_ codes below or a plain text.
 */
public class SSException extends Exception
{
    public static final String SS_CREDENTIAL_NOT_FOUND = "SS_CREDENTIAL_NOT_FOUND";
    public static final String SS_ERROR_UNKNOWN = "SS_ERROR_UNKNOWN";
    public static final String SS_OBJECT_NOT_SERIALIZABLE = "SS_OBJECT_NOT_SERIALIZABLE";
    public static final String SS_OBJECT_TOO_BIG = "SS_OBJECT_TOO_BIG";
    public static final String SS_STORE_OUT_OF_SYNC = "SS_STORE_OUT_OF_SYNC";

    public SSException(String sMessage)
    {
        super(sMessage);
    }

    /**
     * Wraps a lower failure and keeps it as the cause.
     */
    public SSException(Throwable cause, String sMessage)
    {
        // The cause's toString is added to the message: an IOException "x" with SS_ERROR_UNKNOWN
        // gives "SS_ERROR_UNKNOWN java.io.IOException: x". A null cause adds the text "null".
        super(sMessage + " " + cause, cause);
    }
}
