package com.novell.emframe.dev;

/**
 * This exception class, in conjunction with
 * AuthBrokerWrappedRuntimeException ensures that whenever an AuthBrokerException
 * can be thrown, it is wrapped in a new AuthBrokerWrappedRuntimeException, which is a RuntimeException.
 * This protects the AOA security from tampering by developer-thrown AuthBrokerExceptions.
 */
public final class AuthBrokerException extends PluginException {
    /**
     * Subclass of DetailedException class added title parameter.
     * 
     * @param header String - A header for this exception.
     * @param body String - The message for this exception.
     * @param title String - A string to serve as the title of this
     *              exception for those clients that can use it.
     */
    public AuthBrokerException (String header, String body, String title) {
    	super(header, body, title);
    }
    
    public AuthBrokerException(String body){
    	// The header is passed as null and only the body is set.
    	super(null, body);
	    }
    public AuthBrokerException(String header, String body){
		super(header, body);
	    }
    /**
     * This constructor wraps another exception, so the broker error keeps the original cause.
     */
    public AuthBrokerException(Exception e){
		super(e);
	    }
}
