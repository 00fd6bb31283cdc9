package com.novell.application.console.snapin;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/** used to separate container objects from non-container objects
 * Only the entries that are containers are returned by this enumeration.
 * 
 *
 */
public class DefaultChildContainersObjectEntryEnumeration implements ObjectEntryEnumeration {

    //
    // Members
    //

    /** internal Enumeration object for storing ObjectEntry Enumeration */
    protected Enumeration enum_;
    /** stores the next object we plan to return on nextElement */
    protected Object lookAheadObject=null;
    
    //
    // Methods
    //

    /** Default constructor using an ObjectEntry array.
     * Data are passed in as an array of ObjectEntries. First, convert this
     * structure into a storable enumeration structure.
     * Initialize the enumeration.
     *
     * @param list The ObjectEntry data to enumerate.
     */
    public DefaultChildContainersObjectEntryEnumeration( ObjectEntry[] list ) {
        // A null array or Vector leaves enum_ null, and getNextObject then yields an empty
        // enumeration.
        if( list != null ) {
            Vector listArray = new Vector();
            
            for ( int i=0; i<list.length; i++) {
                listArray.addElement( list[i] );
            }
            // The array is copied into a Vector, so later changes to the array are not seen. The
            // Vector constructor enumerates the caller's Vector live.
            init( listArray.elements() );
        }
    }
    
    /** Constructor using a Vector of objects to enumerate.
     * Derived classes can use this constructor if they have access
     * to the Vector class.
     *
     * @param list An object to enumerate.
     */
    public DefaultChildContainersObjectEntryEnumeration( Vector list ) {
        if( list != null )
            init( list.elements() );
    }

    /** Constructor using an Enumeration object.
     * Derived classes can use this constructor if they have access
     * to the Enumeration class.
     *
     * @param list An Enumeration object to enumerate.
     */
    public DefaultChildContainersObjectEntryEnumeration( Enumeration list ) {
        if( list != null )
            init( list );
    }

    /** Stores the enumeration to read the entries from.
     * @param enumeration The enumeration of ObjectEntries.
     */
    protected void init( Enumeration enumeration )
    {
        enum_ = enumeration;
    }

    
    /** Check for the existance of another container.
     *
     * @return true if there are more objects that the containers should hold.<br>
     *          false if there are no more objects to be enumerated.
     */
    public boolean hasMoreElements()
    {
        advanceToNextPassingObject();
        // hasMoreElements() advances the source itself and buffers the result, so repeated calls
        // do not skip entries.
        return ( lookAheadObject != null );
    }

    /** Get the next child container in the enumeration.
     * This function moves through the enumeration.
     *
     * @return An ObjectEntry object that enumerates through all the contained objects.
     * @exception NoSuchElementException A good hint that there are no more elements enumerated by the ObjectEntryEnumeration.
     */
    public Object nextElement() throws NoSuchElementException
    {
        advanceToNextPassingObject();
        if( lookAheadObject == null )
            throw new NoSuchElementException();
        
        Object ret = lookAheadObject;
        // Cleared so the next call pulls a fresh entry. A null element in the source also ends the
        // enumeration, since null means "none".
        lookAheadObject = null;

        return ret;
    }

    /** method used from the ObjectEntryEnumeration
     * just calls nextElement (we return oe's anyway)
     * @return an ObjectEntry object from the enumeration
     * @see com.novell.application.console.snapin.ObjectEntryEnumeration#next()
     */
    public ObjectEntry next()
    {
        return (ObjectEntry)nextElement();
    }

    
    //
    // Protected Methods
    //
    
    /** Retrieves the next object for enumeration.
     *
     * @return The next object in the enumeration, or null if there is none.
     */
    protected Object getNextObject()
    {
        Object obj = null;
        if( null != enum_ && enum_.hasMoreElements() )
            obj = enum_.nextElement();
        return obj;
    }

    /** retrieves the next valid object and set lookAheadObject to it
     * lookAheadObject is left null if no further object passes the filter.
     */
    protected void advanceToNextPassingObject()
    {
        //If we don't have a look ahead object, then get one
        if( lookAheadObject != null )
            return;
        
        //Get the next object and see if it passes the predicate
        while( (lookAheadObject = getNextObject())!=null &&
               !passesFilter( (ObjectEntry)lookAheadObject ) )
        {}
    }

    /** Determine if the object is valid.
     * The base implementation simply returns true if the
     * object IS a container
     * @return true if the passed in ObjectEntry is a container
     */
    protected boolean passesFilter( ObjectEntry oe )
    {
        // A null getObjectType() result throws here.
        return oe.getObjectType().isContainer();
    }
}
