package com.novell.application.console.snapin;

/**
 * The CountableObjectEntryEnumeration assigns a value to the number of 
 * elements in the enumeration. All enumerations have a way of reporting the
 * number of elements. This value can be accurate, approximate,
 * extimated, or unknown. This interface is meant to communicate the
 * reliability of the count value that the enumerator provides.
 *
 *	@see com.novell.application.console.snapin.ObjectEntryEnumeration
 *	@see com.novell.application.console.snapin.BrowserObjectEntryEnumeration
 *	@see com.novell.application.console.snapin.IndexedObjectEntryEnumeration
 *	@see com.novell.application.console.snapin.DefaultBrowserObjectEntryEnumeration
 *	@see com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration
 *	@see com.novell.application.console.snapin.BaseDefaultVirtualEnumeration
 * 	@see com.novell.application.console.snapin.CountableObjectEntryEnumeration#getCountReliability()
 *
 */
public interface CountableObjectEntryEnumeration
{
    //
    // Constants
    //
	
	/** The count is the "true" value.<br>
	 * The count that is returned is a definite value, not an approximation.
	 */
	static final public int EXACTCOUNT = 1;

	/** An approximate count available<br>
	 * This could mean that the contents of the collection is changing. 
	 * The count that is returned is close to the true value, but there 
	 * could have been items added or removed between the time that the 
	 * enumeration was started and the count retrieved. 
	 * This could also mean that there are so many items in the collection 
	 * that the enumeration can't be sure of the count without a lengthy scan.
	 */
    static final public int APPROXIMATECOUNT = 2;

	/** Number of children
	 * Used for container objects.
	 * This flag indicates that the count is the count of child containers,
	 * not all child objects.
	 */
    static final public int BASECOUNT = 3; 	

	/** Not right count, but close
	 * Count is an approximation, may or may not be correct.
	 */
	static final public int PARTIALCOUNT = 4;	

	/** No idea what the count is
	 * No useful count available.
	 */
    static final public int UNKNOWNCOUNT = 5; 

    //
    // Methods
    //

	/** returns the total number of elements in the enumeration
	 * 
	 * @return count - the number of elements obtained
	 */	
	public int getCount() throws SnapinException;

	/** returns the reliability of the count
	 * 
	 * @return Returns EXACTCOUNT, APPROXIMATECOUNT, BASECOUNT, 
	 * PARTIALCOUNT, or UNKNOWNCOUNT depending on how reliable the count given is
	 */
	public int getCountReliability();

}
