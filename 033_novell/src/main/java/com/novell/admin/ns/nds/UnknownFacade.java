package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Vector;

/**
 *  A facade object for the Unknown Syntax
 *  (as defined by NDS).
 */
public final class UnknownFacade extends ValueListFacade
{
    /**
     *  Error index for creating component.
     */
    private static final int COMP_CREATE = 1;
    
    /**
     *  Constructs a new Unknown Facade from the given
     *  Value List.
     *
     *  @param comp the Value List to wrap
     */
    public UnknownFacade( ValueList comp )
        throws IncompatibleComponentException
    {
        // superclass takes care of everything
        super( comp );
    }
    
    /**
     *  Returns a Value List for the given arguments.
     */
    public static ValueList createValueList( String attrName,
                                             int synId,
                                             byte[] bytes )
    {
        return createValueList(attrName, synId, bytes, NDSSyntax.SYN_UNKNOWN);
    }
    
    /**
     *  Returns a Value List for the given arguments.
     */
    public static ValueList createValueList( String attrName,
                                             int synId,
                                             byte[] bytes,
                                             Syntax syntax)
    {
        try
        {
            Vector list = new Vector();
            
            list.addElement( attrName );
            // The syntax ID must be an Integer here; the strategy ignores Long elements, which
            // would leave the ID null.
            list.addElement( new Integer(synId) );
            // The byte array is added as is, not copied.
            list.addElement( bytes );
            
            ValueComponent vc = syntax.createValueComponent( list );
            
            // The cast relies on the syntax returning a ValueList, which holds for the unknown
            // strategy.
            return (ValueList)vc;
        }
        catch (ComponentCreationException e)
        {
            // this should never happen
            throw new AdminError( COMP_CREATE,
                                  "com.novell.admin.ns.nds.UnknownFacade" );
        }
    }
        
    /**
     *  Returns the attribute description for the attribute.
     *
     *  @return  the attribute name
     */
    public String getAttributeName()
    {
        StringValue v = (StringValue)valueList.getElementAt( 0 );
        return v.getValue();
    }
    
    /**
     *  Returns the syntax identifier associated with the attribute.
     *
     *  @return  the syntax ID
     */
    public int getSyntaxId()
    {
        // The ID is kept as a LongValue and narrowed to int, so values beyond the int range are
        // truncated.
        LongValue v = (LongValue)valueList.getElementAt( 1 );
        return (int)v.getValue();
    }
    
    /**
     *  Returns the bytes associated with the attribute.
     *
     *  @return  the bytes
     */
    public byte[] getBytes()
    {
        // Element 2 is the octet string slot the strategy creates, read back as a HexValue.
        HexValue v = (HexValue)valueList.getElementAt( 2 );
        return v.getValue();
    }
    
    public void setAttributeName( String attrName )
    {
        replaceStringValue(attrName, 0);
    }
    
    /**
     * Takes a long although getSyntaxId returns int; values outside the int range will not read
     * back unchanged.
     */
    public void setSyntaxId( long id )
    {
        replaceLongValue(id, 1);
    }
    
    /**
     * Replaces only the byte slot, leaving name and ID as they were.
     */
    public void setBytes( byte[] bytes )
    {
        replaceHexValue(bytes, 2);
    }
}
