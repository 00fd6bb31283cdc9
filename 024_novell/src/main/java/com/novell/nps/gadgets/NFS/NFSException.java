/*
 * Checked exception that carries one integer error code taken from the constants below. The
 * constructor stores whatever code it is given without checking it against the list, and
 * getErrorCode returns it unchanged, so callers compare the result with these constants.
 */
package com.novell.nps.gadgets.NFS;

public class NFSException extends Exception {

    /**
     * Set once in the constructor and never changed afterwards.
     */
    private int errorCode;

    /**
     * OK (0) means no error. The codes are not contiguous: 24 and 26 are not defined here, and
     * after 31 the next codes are 50 and 51, so a code cannot be checked against a range.
     */
    public static final int OK                                 = 0;
    public static final int ERR_DUPLICATE_PATH_NAME            = 1;
    public static final int ERR_INVALID_VALUE                  = 2;
    public static final int ERR_BAD_FILE_TO_USE                = 3;
    public static final int ERR_OPEN_FILE                      = 4;
    public static final int ERR_CLOSE_FILE                     = 5;
    public static final int ERR_READ_FILE                      = 6;
    public static final int ERR_WRITE_FILE                     = 7;
    public static final int ERR_DELETE_FILE                    = 8;
    public static final int ERR_INVALID_CHAR_IN_PATH           = 9;
    public static final int ERR_PATH_NAME_LENGTH               = 10;
    public static final int ERR_PATH_NAME_CHARS                = 11;
    public static final int ERR_PATH_ALREADY_EXPORTED          = 12;
    public static final int ERR_SUBDIR_ALREADY_EXPORTED        = 13;
    public static final int ERR_PARENTDIR_ALREADY_EXPORTED     = 14;
    public static final int ERR_FAILED_TO_START_NFSSERVER      = 15;
    public static final int ERR_FAILED_TO_STOP_NFSSERVER      = 16;
    public static final int ERR_UPDATE_UMASK      = 17;
    public static final int ERR_UPDATE_EXPORTS       = 18;
    public static final int ERR_FAILED_TO_REMOVE_EXPORTED_PATH = 19;
    public static final int ERR_FAILED_TO_GET_UMASK_VALUE      = 20;
    public static final int ERR_FAILED_TO_CREATE_EXPORTS_LIST  = 21;
    public static final int ERR_FAILED_TO_GET_LOCAL_SERVER_NAME= 22;
    public static final int ERR_INVALID_PATH                   = 23;
    public static final int ERR_UNKNOWN                        = 25;
    public static final int ERR_UPDATE_NFSSTART                = 27;
    public static final int ERR_REMOTE_SERVER_INIT_FAILED      = 28;
    public static final int ERR_NFSSTART_NCF_OPEN      = 29;
    public static final int ERR_EXPORTS_OPEN      = 30;
    public static final int ERR_GET_CONFIG_VOL      = 31;
    public static final int ERR_NFSSERVER_NOT_RUNNING = 50;
    public static final int ERR_NFSSERVER_ALREADY_RUNNING = 51;

    public NFSException( int i)
    {
        errorCode = i;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

}
