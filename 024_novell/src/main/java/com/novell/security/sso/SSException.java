/*
 * Carries either a service error code, mapped to a text by generateMessage, or a wrapped root
 * exception. The two constructor paths are exclusive: a coded error has no root, and a wrapped one
 * keeps code 0.
 */
package com.novell.security.sso;

/**
 * An error of the secret store service (unchecked: requests raise it while they build). Errors of the service carry their code (-800 to -899,
 * 0 when the error came from somewhere else); an error caused by another exception (an encoding
 * or naming failure) keeps that exception as its root.
 */
public class SSException extends RuntimeException
{
    /**
     * Codes are compared as decimal strings against the code turned into text.
     */
    private static final String[][] MESSAGES = {
        {"-800", "OBJECT_NOT_FOUND"},
        {"-801", "NICI_FAILURE"},
        {"-802", "INVALID_SECRET_ID"},
        {"-803", "SYSTEM_FAILURE"},
        {"-804", "ACCESS_DENIED"},
        {"-805", "NDS_INTERNAL_FAILURE"},
        {"-806", "SECRET_UNINITIALIZED"},
        {"-807", "BUFFER_LEN"},
        {"-808", "INCOMPATIBLE_VERSION"},
        {"-809", "CORRUPTED_STORE"},
        {"-810", "SECRET_ID_EXISTS"},
        {"-811", "NDS_PWORD_CHANGED"},
        {"-812", "INVALID_TARGET_OBJECT"},
        {"-813", "STORE_NOT_FOUND"},
        {"-814", "SERVICE_NOT_FOUND"},
        {"-815", "SECRET_ID_TOO_LONG"},
        {"-816", "ENUM_BUFF_TOO_SHORT"},
        {"-817", "NOT_AUTHENTICATED"},
        {"-818", "NOT_SUPPORTED"},
        {"-819", "NDS_PWORD_INVALID"},
        {"-820", "NICI_OUTOF_SYNC"},
        {"-821", "SERVICE_NOT_SUPPORTED"},
        {"-822", "TOKEN_NOT_SUPPORTED"},
        {"-823", "UNICODE_OP_FAILURE"},
        {"-824", "TRANSPORT_FAILURE"},
        {"-825", "CRYPTO_OP_FAILURE"},
        {"-826", "SERVER_CONN_FAILURE"},
        {"-827", "CONN_ACCESS_FAILURE"},
        {"-828", "ENUM_BUFF_TOO_LONG"},
        {"-829", "SECRET_BUFF_TOO_LONG"},
        {"-830", "SECRET_ID_TOO_SHORT"},
        {"-831", "CORRUPTED_PACKET_DATA"},
        {"-832", "EP_ACCESS_DENIED"},
        {"-833", "SCHEMA_NOT_EXTENDED"},
        {"-834", "ATTR_NOT_FOUND"},
        {"-835", "MIGRATION_NEEDED"},
        {"-836", "MP_PWORD_INVALID"},
        {"-837", "MP_PWORD_NOT_SET"},
        {"-838", "MP_PWORD_NOT_ALLOWED"},
        {"-839", "WRONG_REPLICA_TYPE"},
        {"-840", "ATTR_VAL_NOT_FOUND"},
        {"-841", "INVALID_PARAM"},
        {"-842", "NEED_SECURE_CHANNEL"},
        {"-843", "CONFIG_NOT_SUPPORTED"},
        {"-844", "STORE_NOT_LOCKED"},
        {"-888", "NOT_IMPLEMENTED"},
        {"-899", "BETA_EXPIRED"},
    };

    /**
     * Stays 0 for the constructors that wrap a Throwable.
     */
    private int errorCode = 0;
    private Throwable root = null;

    public SSException(int errorCode)
    {
        this(generateMessage(errorCode), errorCode);
    }

    public SSException(String message, int errorCode)
    {
        super(message);
        this.errorCode = errorCode;
    }

    public SSException(Throwable root)
    {
        // Uses the root's own text as the message, so the text appears twice.
        // "java.io.IOException: x" becomes "java.io.IOException: x java.io.IOException: x".
        this(root, root.toString());
    }

    public SSException(Throwable root, String message)
    {
        // Also passed as the standard cause, so getCause and stack traces show it.
        super(message + " " + root, root);
        this.root = root;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public boolean hasRoot()
    {
        return root != null;
    }

    public Throwable getRoot()
    {
        return root;
    }

    /** The description of an error code of the secret store service. */
    public static String generateMessage(int errorCode)
    {
        // Linear search of MESSAGES. For example, -804 gives "SecretStore error -804:
        // ACCESS_DENIED", and -850, which has no row, gives "SecretStore error -850".
        String code = String.valueOf(errorCode);
        for (int i = 0; i < MESSAGES.length; i++)
            if (MESSAGES[i][0].equals(code))
                return "SecretStore error " + code + ": " + MESSAGES[i][1];
        return "SecretStore error " + code;
    }
}
