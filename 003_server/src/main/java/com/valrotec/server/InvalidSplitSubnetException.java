/*
 * Checked exception with only the no-message and message constructors.
 */
package com.valrotec.server;

/**
 * An address or mask change that would split an existing subnet of a logical connection.
 */
public class InvalidSplitSubnetException extends Exception
{
    public InvalidSplitSubnetException() { super(); }

    public InvalidSplitSubnetException(String s) { super(s); }
}
