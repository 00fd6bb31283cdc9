/*
 * Holds one named attribute with a one-byte value tag and an ordered list of IPPValue objects,
 * walked by a built-in cursor. hasNext and next advance the cursor, remove deletes the value that
 * next last returned, and resetIterator rewinds to the start. One cursor serves all callers, so
 * nested walks of the same attribute disturb each other.
 */
package com.novell.service.iPrint.ipp;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public class IPPAttribute
{
    byte      type;
  String    name;
    ArrayList values = null;
    int       iteratorCount;
    /**
     * Set by next and cleared by remove and resetIterator, so remove works at most once per next
     * call and never before the first next.
     */
    boolean   iteratorNextFlag;
    byte      delimiterTag;

    public IPPAttribute( byte type, String name )
    {
        this.type = type;
        this.name = name;
        values = new ArrayList();
      iteratorCount  = 0;
      iteratorNextFlag = false;
    }

    public void addAttributeValue( IPPValue attVal )
    {
      values.add( attVal );
    }

  public String getName()
  {
      return( name );
  }

    public int size()
    {
        return values.size();
    }

    public boolean hasNext()
    {
        return( iteratorCount < values.size() );
    }

    public IPPValue next()
    {
        if( !hasNext() )
        {
           throw new NoSuchElementException();
        }

        iteratorNextFlag = true;
        return (IPPValue) values.get( iteratorCount++ );
    }

    public void remove()
    {
        if ( !iteratorNextFlag )
        {
            throw new IllegalStateException();
        }

        iteratorNextFlag = false;
        // Removes the value that next() last returned. The count is stepped back, so the value
        // following the removed one is returned by the next call to next().
        values.remove( --iteratorCount );
    }

    public void resetIterator()
    {
       iteratorNextFlag = false;
       iteratorCount  = 0;
    }
}
