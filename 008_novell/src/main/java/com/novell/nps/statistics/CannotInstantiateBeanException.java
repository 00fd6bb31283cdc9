/*
 * Checked exception whose message says why a statistics bean could not be created.
 */
package com.novell.nps.statistics;

/**
 * Thrown when a statistics bean named in the settings cannot be created.
 */
public class CannotInstantiateBeanException extends Exception
{
    public CannotInstantiateBeanException(String sMessage)
    {
        super(sMessage);
    }
}
