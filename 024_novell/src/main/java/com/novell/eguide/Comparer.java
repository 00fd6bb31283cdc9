/*
 * Compares two objects and returns an int; implementations define the ordering.
 */
package com.novell.eguide;

public interface Comparer
{
    public abstract int compare(Object obj, Object obj1);
}
