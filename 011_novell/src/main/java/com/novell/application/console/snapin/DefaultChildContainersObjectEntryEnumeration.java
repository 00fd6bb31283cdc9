/*
 * Yields only the ObjectEntry items of a wrapped enumeration whose object type is a container,
 * skipping the rest. A one-entry look-ahead buffer holds the next passing entry: hasMoreElements
 * and nextElement both fill it from the source, and nextElement then empties it. Subclasses can
 * change the test in passesFilter or the source in getNextObject.
 */
package com.novell.application.console.snapin;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * DefaultChildContainersObjectEntryEnumeration is an ObjectEntryEnumeration which filters out
 * objects which are non-containers.
 * As the name suggests it is the default implementation for this type of object.
 */
public class DefaultChildContainersObjectEntryEnumeration
implements ObjectEntryEnumeration
{

	protected Enumeration myenum;
	/**
	 * Null means no entry is buffered, so repeated hasMoreElements calls reuse a buffered entry
	 * instead of consuming more.
	 */
	protected Object lookAheadObject = null;

	public DefaultChildContainersObjectEntryEnumeration( ObjectEntry[] list )
	{
		// A null list leaves myenum null, which getNextObject treats as an empty source.
		if ( list != null )
		{
			Vector listArray = new Vector();
			for (int i = 0; i < list.length; i++)
			{
				listArray.addElement( list[ i ] );
			}
			init( listArray.elements() );
		}
	}

	public DefaultChildContainersObjectEntryEnumeration( Vector list )
	{
		if ( list != null )
		{
			init( list.elements() );
		}
	}

	public DefaultChildContainersObjectEntryEnumeration( Enumeration list )
	{
		if ( list != null )
		{
			init( list );
		}
	}

	protected void init( Enumeration enumeration )
	{
		myenum = enumeration;
	}

	public boolean hasMoreElements()
	{
		advanceToNextPassingObject();
		return ( lookAheadObject != null );
	}

	public Object nextElement()
	throws NoSuchElementException
	{
		advanceToNextPassingObject();
		if ( lookAheadObject == null )
		{
			throw new NoSuchElementException();
		}
		else
		{
			Object ret = lookAheadObject;
			lookAheadObject = null;
			return ret;
		}
	}

	public ObjectEntry next()
	{
		return( (ObjectEntry)nextElement() );
	}

	protected Object getNextObject()
	{
		if ( ( myenum != null )
			&&
			( myenum.hasMoreElements() ) )
		{
			return myenum.nextElement();
		}
		return null;
	}

	protected void advanceToNextPassingObject()
	{
		if ( lookAheadObject == null )
		{
			// Stops at the first passing entry or when the source yields null, so a null element
			// also ends the enumeration.
			while( ( ( lookAheadObject = getNextObject() ) != null)
				&&
				( ! passesFilter( (ObjectEntry) lookAheadObject ) ) )
				;
		}
	}

	protected boolean passesFilter( ObjectEntry oe )
	{
		return ( oe.getObjectType().isContainer() );
	}

}
