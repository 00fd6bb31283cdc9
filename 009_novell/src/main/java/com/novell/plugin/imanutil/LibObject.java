/*
 * Gives subclasses shared helpers: a non-empty string test, and null-replacing assignments for
 * strings and lists. Subclasses use these so their fields never hold null. The protected
 * constructor allows instances only through subclasses.
 */
package com.novell.plugin.imanutil;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility object designed to centralize methods and objects that may
 * otherwise be re-declared on library objects.
 */
public abstract class LibObject
{
    /**
     * Only subclasses may be instantiated.
     */
    protected LibObject()
    {
    } // end LibObject()
    
    /**
     * Helper method, which is used by subclasses to check that a string is not null and not empty.
     *
     * @param str String to be checked
     * @return <code>true</code> if the string is not null and has at least one character.
     */
    protected final boolean hasString(String str)
    {
        boolean result = false;
        
        // Only null and "" count as having no string; " " has length 1 and returns true.
        if ((null != str) && (0 < str.length()))
        {
            result = true;
        } // end if
        
        return result;
    } // end hasString()
    
    /**
     * Method used to make sure that if a string is going to be assigned 
     * the dflt parameter will be used instead of NULL when the string is null.
     *
     * @param     s       String to be checked
     * @param     dflt    Value used when the string is null
     */
    protected static String safeAssignment(String s, String dflt)
    {
        // Only null is replaced: safeAssignment("", "x") returns "", not "x".
        return((s == null)?
               dflt :
               s);
    } // end safeAssignment()

    /**
     * Method used to make sure that if a string is going to be assigned the dflt parameter will be used instead of
     * <code>null</code> when the string is <code>null</code>.  By default, a <code>LibObject</code> instance will use
     * "" as the default value for this assignment.
     *
     * @param s The value being checked to ensure it is not <code>null</code>
     * @return The provided value if it is not <code>null</code>; "" if it was <code>null</code>.
     * @see #safeAssignment(String, String)
     */
    protected static String safeAssignment(String s)
    {
        // This is how BaseURLParser keeps its protocol and URL non-null.
        return(safeAssignment(s, ""));
    } // end safeAssignment()

    /**
     * Protects an instance of this class and the subclasses that will extend it from being
     * assigned a List that is referencing NULL.
     *
     * @param lst List that we are checking
     * @return Copy of the source list or empty list.
     */
    protected static List safeAssignment(List lst)
    {
        // A non-null list is copied into a new ArrayList, so later changes to the caller's list do
        // not reach the field, though the elements themselves are shared. A null list becomes a
        // new empty list.
        return((null != lst) ?
               new ArrayList(lst) :
               new ArrayList(0));
    } // end safeAssignment()
} // end class LibObject
