package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Vector;

/**
 *  A facade object for the Typed Name Syntax
 *  (as defined by NDS).
 */
public final class TypedNameFacade extends ValueListFacade
{
    /**
     *  Error index for creating component.
     */
    private static final int COMP_CREATE = 1;
    
    /**
     *  Constructs a new Typed Name Facade from the given
     *  Value List.
     *
     *  @param comp the Value List to wrap
     */
    public TypedNameFacade( ValueList comp )
        throws IncompatibleComponentException
    {
        // superclass takes care of everything
        super( comp );
    }
    
    /**
     *  Returns a Value List for the given arguments.
     */
    public static ValueList createValueList( String object,
                                             long level,
                                             long interval,
                                             Syntax syn )
    {
        try
        {
            Vector list = new Vector();
            
            // The level and interval go in as Long objects because the strategy only picks up Long
            // elements for those two slots; other number types would be skipped.
            list.addElement( object );
            list.addElement( new Long(level) );
            list.addElement( new Long(interval) );
            
            // The vector order is object, level, interval; the strategy assigns the first Long it
            // meets to level and the second to interval.
            ValueComponent vc = syn.createValueComponent( list );
            
            // The cast relies on the syntax returning a ValueList, which holds for the typed name
            // strategy.
            return (ValueList)vc;
        }
        catch (ComponentCreationException e)
        {
            // this should never happen
            throw new AdminError( COMP_CREATE,
                                  "com.novell.admin.ns.nds.TypedNameFacade" );
        }
    }
    
    /**
     *  Returns a Value List for the given arguments.
     */
    public static ValueList createValueList( String object,
                                             long level,
                                             long interval )
    {
        return createValueList( object, level, interval, NDSSyntax.SYN_TYPED_NAME );
    }
        
    /**
     *  Returns the name of the object in the DS.
     *
     *  @return  the object name
     */
    public String getObject()
    {
        // Element positions follow the order the strategy builds the list in: 0 name, 1 level, 2
        // interval.
        StringValue v = (StringValue)valueList.getElementAt( 0 );
        return v.getValue();
    }
    
    /**
     *  Returns the depth of the object in the DS hierarchy.
     *
     *  @return  the object level
     */
    public long getLevel()
    {
        LongValue v = (LongValue)valueList.getElementAt( 1 );
        return v.getValue();
    }
    
    /**
     *  Returns the interval in the DS hierarchy.
     *
     *  @return  the object interval
     */
    public long getInterval()
    {
        LongValue v = (LongValue)valueList.getElementAt( 2 );
        return v.getValue();
    }
    
    /**
     * Replaces only element 0, so level and interval are left as they were.
     */
    public void setObject( String object )
    {
        replaceStringValue(object, 0);
    }
    
    /**
     * Index 1 must stay in step with the level slot the strategy creates.
     */
    public void setLevel( long level )
    {
        replaceLongValue(level, 1);
    }
    
    /**
     * Index 2 must stay in step with the interval slot the strategy creates.
     */
    public void setInterval( long interval )
    {
        replaceLongValue(interval, 2);
    }
}
