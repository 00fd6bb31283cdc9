/*
 * Carries a checked AuthBrokerException, kept as the cause, through code that cannot declare it.
 */
package com.novell.emframe.dev;

/**
 * Carries an AuthBrokerException as an unchecked exception.
 */
public final class AuthBrokerWrappedRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public AuthBrokerWrappedRuntimeException(AuthBrokerException abe)
    {
        super(abe.getMessage(), abe);
    }

    public AuthBrokerException getException()
    {
        // The cast holds because the constructor sets the cause, and a cause set that way cannot
        // be replaced later.
        return (AuthBrokerException) getCause();
    }

}
