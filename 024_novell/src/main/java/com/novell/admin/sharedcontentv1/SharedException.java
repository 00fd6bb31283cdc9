package com.novell.admin.sharedcontentv1;

/**
 * Common exception carrying a reason code.
 */
public class SharedException extends Exception
{
    /**
     * User doesn't have supervisor rights to the tree.
     */
    public static final int COMMON_EXCEPTION_NO_SUPER_RIGHTS = 1;
    /**
     * The servers are not up.
     */
    public static final int COMMON_EXCEPTION_SERVERS_NOT_UP = 2;
    /**
     * The Security container does not exist in the tree.
     */
    public static final int COMMON_EXCEPTION_SECURITY_CONTAINER_DOES_NOT_EXIST = 3;
    /**
     * Could not add the trustee.
     */
    public static final int COMMON_EXCEPTION_CANT_ADD_TRUSTEE = 4;

    /**
     * This holds one of the COMMON_EXCEPTION_* codes, though the constructor accepts any int. No
     * message or cause is set.
     */
    private int m_reason;

    /**
     * The constructor that is called with the reason of the exception.
     * @param reason why this exception is thrown.
     */
    public SharedException(int reason)
    {
        m_reason = reason;
    }  // SharedException()

    /**
     * Returns the reason of the exception.
     */
    public int getReason()
    {
        return m_reason;
    }  // getReason()
}
