/*
 * Abstract base for checked namespace exceptions that keeps its own cause field, read through an
 * overridden getCause, and renders the error code as text; getErrorCode returns 0 unless a
 * subclass overrides it.
 */
package com.novell.admin.common.exceptions;

public abstract class AdminNamespaceException extends java.lang.Exception
{
    Throwable cause;
    
    protected AdminNamespaceException()
    {
    }

    protected AdminNamespaceException(String sMessage)
    {
        super(sMessage);
    }
    
    protected AdminNamespaceException( String sMessage, Throwable cause )
    {
    	super( sMessage, cause );
    	this.cause = cause;
    }

    protected AdminNamespaceException(Throwable cause)
    {
    	super(cause);
    	this.cause = cause;
    }
    
    /**
     * crackErrorCode reads this, so without an override the code renders as "0x0".
     */
    public int getErrorCode()
    {
        return 0;
    }

    // Negative codes are shown in decimal, all others in hex
    protected String crackErrorCode()
    {
        String errorCodeString = null;
        // Example: -601 has the sign bit set and gives "-601", while 255 gives "0xFF".
        if ( (getErrorCode() & 0x80000000) == 0x80000000 )
            errorCodeString = Integer.toString( getErrorCode() );
        else
            errorCodeString = "0x" + Integer.toHexString( getErrorCode() ).toUpperCase();

        return errorCodeString;
    }
    
    /**
    * get the "cause" exception
    */
    public Throwable getCause()
    {
        // A cause equal to the exception itself is reported as null.
        return (cause == this) ? null : cause;
    }

    /**
     * set the cause exception
     */
    protected void setCause(Throwable cause)
    {
        this.cause = cause;
    }
}
