package com.novell.admin.common.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 *   NarrayList manages insertion and removal of array elements in the
 *    context a list/table.
 */
public class NarrayList extends ArrayList
{
    /**
     *  Creates an empty NarrayList.
     */
    public NarrayList()
    {
        super();
    }

    /**
     *  Creates an empty NarrayList with the specified initial capacity.
     */
    public NarrayList( int initialCapacity )
    {
        super( initialCapacity );
    }

    /**
     *  Creates a NarrayList from an existing collection.
     */
    public NarrayList( Collection c )
    {
        super( c );
    }

    /**
     *  Appends the array to the end of the list.  If the array is at least as long as the list, the list
     *  contents are replaced by the array; otherwise as many elements as the array holds are removed from
     *  the front of the list first.
     */
    public void replaceToBack( Object[] addItems )
    {
        try
        {
            // After either branch the size is the larger of the old size and the array length.
            if( addItems.length >= this.size() )
            {
                /*  Removing all so insert should go faster.  */
                this.clear();

                this.ensureCapacity( addItems.length );
            }
            else
            {
                /*  Drop the first records to make room for the new records at the end.  */
                this.removeRange( 0, addItems.length );
            }

            for( int i=0; i < addItems.length; i++ )
            {
                this.add( addItems[i]);
            }
        }
        catch( RuntimeException re )
        {
            throw re;
        }
    }

    /**
     *  Places the array elements, in reverse order, at the front of the list.  If the array is at least as
     *  long as the list, the list grows to the array length and is overwritten; otherwise current elements
     *  are moved toward the end to make room for the passed in array.
     */
    public void replaceToFront( Object[] addItems )
    {
        try
        {
            if( addItems.length >= this.size())
            {
                int numAdd = (addItems.length - this.size());

                this.ensureCapacity( addItems.length );

                /*  Pad the list with nulls up to the new size.  */
                while( numAdd-- > 0 )
                {
                    // The list is padded with nulls so that the set calls below have indexes to
                    // write to.
                    this.add( null );
                }
            }
            else
            {
                // Shifts the first size-n elements toward the end, working from the back so none
                // is overwritten before it is copied. The last n elements are dropped.
                int endPos = this.size() - 1;
                int frontPos = endPos - addItems.length;

                for( int moveCnt = this.size() - addItems.length; moveCnt-- > 0; )
                {
                    this.set( endPos--, this.get( frontPos-- ));
                }
            }

            // The array is written in reverse from index n-1 down to 0. Size 5 [a..e] with [x,y]
            // gives [y,x,a,b,c].
            int prependStartPos = addItems.length-1;

            for( int i=0; i < addItems.length; i++)
            {
                this.set( prependStartPos--, addItems[i]);
            }
        }
        catch( RuntimeException re )
        {
            throw re;
        }
    }
}
