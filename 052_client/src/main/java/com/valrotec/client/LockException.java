/*
 * Unchecked exception whose toString always returns the fixed text "Lock Exception".
 */
package com.valrotec.client;

public class LockException extends RuntimeException
{
    public String toString()
    {
        return("Lock Exception");
    }
}
