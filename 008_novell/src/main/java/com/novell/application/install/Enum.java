package com.novell.application.install;

/**
 * This interface provides basic methods to access elements
 * of a class independently of the collection being used or
 * the implementation
 *
 */
public interface Enum extends java.util.Enumeration
{
    /**
     * Moves back to the first element so the enumeration can be walked again.
     */
    public void reset();

    public boolean hasMoreElements();

    public Object nextElement();
}
