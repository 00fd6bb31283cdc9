package com.novell.application.console.snapin;

/*
 * A collection of ObjectEntry objects.
 */
public interface ObjectEntryCollection
{

	/**
	 * Returns an enumeration of the ObjectEntry objects in the collection.
	 * @return Enumeration of objects in the collection
	 */
	public ObjectEntryEnumeration elements();

	/**
	 * Determines whether the collection contains more than one object.
	 * @return true if more than one object is in the collection, otherwise false
	 */
	public boolean hasMultipleElements();

	/**
	 * Determines whether the collection contains one object.
	 * @return true if only one object is in the collection, otherwise false
	 */
	public boolean hasSingleElement();

	/**
	 * Determines whether the collection contains no objects.
	 * @return true if the collection does not contain any objects, otherwise false
	 */
	public boolean hasNoElements();

	/**
	 * Determines whether the collection contains objects.
	 * @return true if the collection contains one or more objects, otherwise false
	 */
	public boolean hasSomeElements();

	/**
	 * Returns the object at the top of the collection.
	 * @return The ObjectEntry at the top of the collection, null if empty
	 */
	public ObjectEntry getFirstElement();

}
