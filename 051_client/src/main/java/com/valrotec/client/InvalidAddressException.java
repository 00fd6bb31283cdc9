/*
 * Checked exception for an invalid address. It carries either no detail or a message passed
 * straight to Exception, and callers must catch or declare it.
 */
package com.valrotec.client;

//******************************************************************************
//
// Class InvalidAddressException
//
//******************************************************************************

public class InvalidAddressException extends java.lang.Exception
{
    //==========================================================================
    // Constructors
    //

    public InvalidAddressException()
    {
    } /* InvalidAddressException() */

    public InvalidAddressException( String szMessage )
    {
        super( szMessage );
    } /* InvalidAddressException() */
} /* class InvalidAddressException */
