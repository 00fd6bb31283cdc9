package com.novell.service.security.net.nssl;

/**
 * Thrown to indicate that an unknown component has been specified.
 */
public class UnknownComponentException extends SASSocketException {
    /**
     * Constructs a UnknownComponentException with message m.
     */
    public UnknownComponentException(String m) { 
        // The message goes to SASSocketException unchanged; no error code is added.
        super(m);
    } 

    /**
     * Constructs a UnknownComponentException without a detailed message.
     */
    public UnknownComponentException() { 
        super();
    } 
}
