/*
 * Groups IPPAttribute objects under one delimiter tag, kept in insertion order in the public attrs
 * list, and walks them with the same kind of cursor that IPPAttribute uses. createAttribute builds
 * an attribute and appends it. findAttributeInGroup returns the first attribute whose name
 * matches, or null. resetIterator rewinds both the group cursor and the cursor of every attribute
 * in the group.
 */
package com.novell.service.iPrint.ipp;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public class IPPAttributeGroup
{

    public ArrayList  attrs;
    int        iteratorCount;
    boolean    iteratorNextFlag;
    byte       delimiterTag;

    /**
     * Leaves delimiterTag at zero, the value IPP names DELIMITER_RESERVED.
     */
    public IPPAttributeGroup()
    {
        attrs = new ArrayList();
        iteratorCount = 0;
        iteratorNextFlag = false;
    }

    public IPPAttributeGroup( byte delimiterTag )
    {
        this.delimiterTag = delimiterTag;
        attrs = new ArrayList();
        iteratorCount = 0;
        iteratorNextFlag = false;
    }

    public IPPAttribute findAttributeInGroup( String name )
    {
       IPPAttribute attr = null;
       int i;

       for ( i = 0; i < attrs.size(); i++ )
       {
           attr = (IPPAttribute) attrs.get( i );
           // A null name throws NullPointerException here; createAttribute allows duplicate names,
           // so only the first match is returned.
           if ( name.equals( attr.name ) )
           {
             return( attr );
         }
       }
       return( null );
    }

    public IPPAttribute createAttribute( byte type, String name )
    {
        IPPAttribute newAttr = new IPPAttribute( type, name );
        attrs.add( newAttr );
        return( newAttr );
    }

    public boolean hasNext()
    {
        return( iteratorCount < attrs.size() );
    }

    public IPPAttribute next()
    {
        if ( !hasNext() )
        {
            throw new NoSuchElementException();
        }

        iteratorNextFlag = true;
        return (IPPAttribute) attrs.get( iteratorCount++ );
    }

    public void remove()
    {
        if ( !iteratorNextFlag )
        {
            throw new IllegalStateException();
        }

        iteratorNextFlag = false;
        // Removes the attribute that next() last returned and moves the count back, so the
        // attribute after it is returned by the next call to next().
        attrs.remove( --iteratorCount );
    }

    public void resetIterator()
    {
        // Start from the first attribute so every attribute's iterator gets reset
        iteratorNextFlag = false;
        iteratorCount = 0;
        while ( hasNext() )
        {
            IPPAttribute attr = next();
            attr.resetIterator();
        }
        // The loop walked with next, which left the cursor at the end and the flag set; both are
        // cleared again so that a later walk starts at the first attribute.
        iteratorNextFlag = false;
        iteratorCount = 0;
    }

    // Get the current delimiter tag
    public byte getDelimiterTag()
    {
      return( delimiterTag );
    }

}
