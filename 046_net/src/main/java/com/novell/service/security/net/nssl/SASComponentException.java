/*
 * Builds the message for a SAS failure code. The two-argument constructor sends the caller's text
 * and code through lookup, which appends the code and, where the negated code indexes the Errors
 * table, its symbolic name. The other constructors pass their message to SASSocketException
 * unchanged.
 */
package com.novell.service.security.net.nssl;

/** 
 *  The exception produced by failure in the SAS native methods. 
 *
 *  @see     java.net.SocketException
 */

public class SASComponentException extends SASSocketException  {

    /**
     * Indexed by the negated error code, so code 0 uses entry 0, code -1 uses entry 1, and so on
     * up to code -17.
     */
    private static String[] Errors =  {
                          "No Error!! Submit a bug report",
                          "UNSPECIFIED ERROR",
                          "BAD_LINKAGE",
                          "ALREADY_INITIALIZED",
                          "BUSY",
                          "MEMORY_ERROR",
                          "INVALID_MODULE",
                          "INVALID_SOCKET",
                          "INVALID_HANDLE",
                          "INVALID_CTX_HANDLE",
                          "NO_MORE_HANDLES",
                          "KEYID_ERROR",
                          "LOGIN_SERVICE_FAIL",
                          "SERVICE_NOT_AUTHENTICATED",
                          "INVALID_OPERATION",
                          "TIMEOUT",
                          "PACKET_LENGTH",
                          "UNKNOWN_AUTH"
                            };


    private static String lookup(String msg, int error) {
	    String errorMsg = null;

	    msg += " <Error code : " + error;

        try {
            // For example, lookup("open", -5) gives "open <Error code : -5, MEMORY_ERROR>". A
            // positive code, or one below -17, yields an out-of-range index that the catch
            // absorbs, so lookup("open", 3) gives "open <Error code : 3>".
            msg += (", " + Errors[-1 * error] + ">");
        } catch (Throwable t) {
            msg += ">";
        }
		errorMsg = new String(msg);

        return errorMsg;
    }

	public SASComponentException(String msg, int error)
    {
        super(lookup(msg, error));
    }

    public SASComponentException(String msg)
    {
        super(msg);
    }

    public SASComponentException()
    {
        super();
    }
}
