package com.novell.application.console.snapin;

/**
 * The BrowserObjectEntryEnumeration is an enumeration of ObjectEntries that can
 * enumerate in both directions, and it can move the current selection
 * to a numeric position or jump to an alphanumeric text entry.
 *
 * Many BrowserObjectEntryEnumerations will be virtual enumerations.
 * In order to speed up the collation of childen of a container, a 
 * virtual top level object should be assigned an empty 
 * BrowserObjectEntryEnumeration. The reliability of the count of this
 * enumerator should be set to APPROXIMATECOUNT.
 */
public interface BrowserObjectEntryEnumeration extends ObjectEntryEnumeration
{
    //
    // Methods
    //

    /** Set the number of elements to return in nextElement() and previousElement().
     * For non-virtual enumerations this parameter is ignored and can be
     * set to any value without effect.<br><br>
     * For container objects requesting a virtual browser, the user must
     * implement this function in the class or call the default implementation
     * for the class so that the enumerator does not request too many
     * child objects for display.
     * @param iElements The block size.
     */
    void setBlockSize( int iElements );

    /**
     * This call is a hint from the browser to let the elements know
     * that they should refresh any of their information.
     * For instance, a browser is calling this call when the user hits
     * the refresh button w/in the browser container.
     */
    void refresh();


    /** Returns the previous element in the enumeration.
     * Returns the item just before the current location. If the current location is just before
     * or after the end of the enumeration, this returns null (it does not create an exception).
     *
     * @exception SnapinException
     * @return The previous ObjectEntry in the enumeration. <br>
     *          null if this is the first element.<br>
     * @see ObjectEntryEnumeration#next()
     */
    ObjectEntry previous() throws SnapinException;

    /** Moves the current location to the beginning of the enumeration.
     *
     * @exception SnapinException
     * @return Approximate count of the number of elements in the enumeration.<br>
     *          -1 if count is not available or count is churning.
     */
    int moveFirst() throws SnapinException;

    /** Moves the current location to the end of the enumeration.
     *
     * @exception SnapinException
     * @return Approximate count of the number of elements in the enumeration.<br>
     *          -1 if count is not available or count is churning.
     */
    int moveLast() throws SnapinException;

    /** Attempts to find the desired entry in the enumeration.
     * If an exact match is available, it should be returned for the retval.
     * Otherwise, a partial match should be made, and the return value
     * should indicate a match was made but not an exact match.
     *
     * After this call, the current location (and/or next()/previous() elements) should
     * change to the location inferred by target (i.e., a call
     * to next() will typically return the target if an exact match or the string
     * after the target if an approximate match. If there is no match, retval
     * should be FALSE, and the current location should not change.
     *
     * @param str The requested name.
     * @exception SnapinException
     * @return The result of the match.
     */
    int moveTo( String str ) throws SnapinException;


}
