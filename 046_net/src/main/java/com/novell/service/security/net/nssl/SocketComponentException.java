package com.novell.service.security.net.nssl;

/**
 * Thrown to indicate that a non-socket specific error has occured
 * in the Novell SSL implemenation.
 * @see SASSocketException
 */
public class SocketComponentException extends SASSocketException {
    /**
     * Constructs a SocketComponentException for the message m with error code e.
     * Creates a message using the error code and puts it in the form
     * m <Error code : e>
     * @param m the message specific to the exception
     * @param e the underlying componentPartID error code
     */
    public SocketComponentException(String m, int e) {
        // m "Handshake failed" with e 5 gives "Handshake failed <Error code : 5>".
        super(m+" <Error code : "+e+">");
    }

    /**
     * Constructs a SocketComponentException with message m.
     */
    public SocketComponentException(String m) {
        super(m);
    }

    /**
     * Constructs a SocketComponentException without a detail message and
     * without an error code.
     */
    public SocketComponentException() {
        super();
    }
}
