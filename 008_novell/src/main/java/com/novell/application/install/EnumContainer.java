package com.novell.application.install;

/**
 * An enumerable container of objects.
 */

public class EnumContainer implements Enum
{
    LinkArray array;

    /**
     * Position of the next element to return. Elements before it have already been handed out.
     */
    int index;

    /**
     * Constructor should initialize the private members and
     * any other variable to initial values
     */
    EnumContainer()
      {
	array = new LinkArray();
	index = 0;
      }

    /**
     * Reset the position of the enumerator
     */
    public void reset()
    {
	index = 0;
    }

    /**
     * Checks to see if there are any elements left for the enumeration
     * @return boolean true if more elements are available ; false otherwise
     */
    public boolean hasMoreElements()
    {
	// Compares against the current size, so elements inserted during iteration are still returned.
	if( index < array.size() )
	    return true;
	else
	    return false;
    }

    /**
     * Increments the counter and returns the next available element
     * @return Object the next object
     */
    public Object nextElement()
    {	
	Object tempobj = null;
	try
	{
	    // Past the end, the out-of-bounds exception propagates unchanged and index stays put.
	    tempobj = array.get(index);
	}
	catch(ArrayIndexOutOfBoundsException e)
	{
	    throw e;
	}
	index++;
	return( tempobj );
    }

    /**
     * Adds an element to the list/array of objects for this container.
     */
    void insertElement(Object obj)
    {
	array.add(obj);
    }
}
