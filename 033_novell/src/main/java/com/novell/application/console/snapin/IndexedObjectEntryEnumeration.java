package com.novell.application.console.snapin;

/**
 * Implementation for objects and exposes an interface supporting indexed lookup.
 * Snapins whose target namespace can support random access indexed enumerations
 * should implement this interface.
*/

public interface IndexedObjectEntryEnumeration
	extends BrowserObjectEntryEnumeration
{
	/**
	 * Jump result enumeration position to a specified position 
	 * (or the end of the enumeration).
	 *   
	 * @return The index at which to position the next element returned 
	 *  by the enumeration (or -1 at end of enumeration)
	 * @throws SnapinException with an appropriate SnapinExceptionCodes 
	 *  if unable to perform.
	 * @see SnapinExceptionCodes
	 */
	public int moveTo(int position)
		throws SnapinException;

	
	/** 
	 * Return the next number of elements from the enumeration 
	 * as an array of ObjectEntries.
	 *  
	 * @param count The number of results.
	 * @return The next ObjectEntries (empty if there is no next element,
	 *  i.e., end of enumeration).
	 * 
	 * @throws SnapinException with an appropriate SnapinExceptionCodes 
	 *  if unable to perform.
	 * @see SnapinExceptionCodes
	 */
	public ObjectEntry[] getNext(int count)
		throws SnapinException;


	/** 
	 * Return the previous number of elements from the enumeration 
	 * (or none if at beginning of enumeration) as an array of ObjectEntries.
	 *  
	 * @param count The number of results.
	 * @return The previous ObjectEntries (empty if there is no previous
	 *  element, i.e.  beginning of enumeration).
	 *  
	 * @throws SnapinException with an appropriate SnapinExceptionCodes 
	 *  if unable to perform.
	 * @see SnapinExceptionCodes
	 */
	public ObjectEntry[] getPrev(int count)
		throws SnapinException;

	
	/**
	 * The count of objects in the enumeration.
	 *   
	 * @return The count of objects in the enumeration (or -1 indefinite number of entries).
	 * 
	 * @throws SnapinException with an appropriate SnapinExceptionCodes 
	 *  if unable to perform.
	 * @see SnapinExceptionCodes
	 */
	public int getCount()
		throws SnapinException;
}
