/*
 * An IOException subtype carrying one of the integer codes below, read back through
 * getErrorCode(). No message is set, so callers branch on the code.
 */
package com.novell.admin.ntp.RemoteVirtualIO;

import java.io.IOException;

public class RemoteFileAccessException extends IOException
{

    /**
     * Set once by the constructor; any int is accepted, not only the listed constants.
     */
    private int errorCode;

    //	Public static fields
    public static final int INVALID_CONTEXT = 11;
    public static final int INVALID_SERVER_OBJECT = 12;
    public static final int INVALID_FILE_PATH = 13;
    public static final int INVALID_OPEN_FLAG = 14;
    public static final int SERVER_OBJ_ENTRY_NOT_FOUND = 21;
    public static final int SELECTED_SERVER_NOT_UP = 22;
    public static final int FILE_PATH_NOT_FOUND = 23;
    public static final int SESSION_MANAGER_NOT_INITIALIZED = 31;
    public static final int SERVER_SESSION_NOT_CREATED = 32;
    public static final int SESSION_NOT_AUTHENTICATED = 33;
    public static final int CAN_NOT_CLOSE_SESSION = 34;
    public static final int CAN_NOT_CREATE_FILE = 41;
    public static final int CAN_NOT_OPEN_FILE = 42;
    public static final int CAN_NOT_CLOSE_FILE = 43;
    public static final int CAN_NOT_GET_FILE_POINTER_POSITION = 44;
    public static final int CAN_NOT_SET_FILE_POINTER_POSITION = 45;
    public static final int CAN_NOT_READ_FILE = 46;
    public static final int CAN_NOT_WRITE_FILE = 47;
    public static final int CAN_NOT_GET_FILE_SIZE = 48;
    public static final int CAN_NOT_SET_FILE_SIZE = 49;
    public static final int FILE_HANDLE_NOT_INITIALIZED = 51;
    /**
     * Thrown by VirtualIO.doOp in place of CAN_NOT_OPEN_FILE.
     */
    public static final int INSUFFICIENT_RIGHTS = 61;
    //	Public Constructors
    public RemoteFileAccessException( int errCode )
    {
        this.errorCode = errCode;
    }

    //	Public instance methods
    public int getErrorCode()
    {
        return errorCode;
    }

}
