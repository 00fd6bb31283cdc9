package com.novell.emframe.dev;

/**
 * This exception class, in conjunction with
 * AuthBrokerException, ensures that whenever an AuthBrokerException
 * can be thrown, it is wrapped in a new AuthBrokerWrappedRuntimeException, which is a RuntimeException.
 * This protects the AOA security from tampering by developer-thrown AuthBrokerExceptions.
 */
public final class AuthBrokerWrappedRuntimeException extends RuntimeException {
	
    /**
     * Creates a new AuthBrokerWrappedRuntimeException with the given AuthBrokerException
     * as its cause.
     * 
     * @param abException the Exception that should be the cause of this 
     *          AuthBrokerWrappedRuntimeException.
     */
    public AuthBrokerWrappedRuntimeException(AuthBrokerException abException) {
    	// The wrapped exception's message becomes this exception's message, and the wrapped
    	// exception is stored as the cause.
    	super(abException.getMessage(),abException);
    }
    
    /**
     * Convenience method for getting the cause of the AuthBrokerWrappedRuntimeException,
     * which is guaranteed to be an instance of AuthBrokerException.
     */    
    public AuthBrokerException getException() {
    	// The cast is safe because the only constructor always sets an AuthBrokerException as the
    	// cause.
    	return (AuthBrokerException) getCause();
    }
	   
}
