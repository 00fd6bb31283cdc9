/*
 * Builds NDS Unknown-syntax values as three-element ValueLists holding an attribute name, an
 * integer syntax ID and raw octets, in that order, which are the slots 0, 1 and 2 that
 * UnknownFacade reads. The no-argument factory uses each member syntax's default, while the other
 * accepts only a three-element Vector.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  Syntax strategy for Unknown Syntax
 *  (as defined by NDS).
 */
final class UnknownStrategy extends ListStrategy
{
	 public ValueComponent createValueComponent()
    {
    	ValueList list = new ValueList( NDSSyntax.SYN_UNKNOWN );
        
        list.initList( NDSSyntax.SYN_CE_STRING.createValueComponent() );
        list.initList( NDSSyntax.SYN_INTEGER.createValueComponent() );
        list.initList( NDSSyntax.SYN_OCTET_STRING.createValueComponent() );
    	
    	return list;
    }
    
    public ValueComponent createValueComponent( Object vectorObj )
        throws ComponentCreationException
    {
        //  Note: the vector is simply a vector containing:
        //			1)	a String containing the attribute name,
        //			2)	an Integer containing the syntax ID, and
        //			3)	the unknown bytes.
        String attrName = null;
        Integer synId = null;
        byte[] bytes = null;
        
        if (vectorObj instanceof Vector)
        {
        	Vector compList = (Vector)vectorObj;
            
            // make sure that it is the right size
            if (compList.size() != 3)
                throw new ComponentCreationException();
                            
            // parse out the pieces
            synchronized (compList)
            {
            	Enumeration e = compList.elements();
            	while (e.hasMoreElements())
            	{
            		Object comp = e.nextElement();

            		// Elements are matched by type, not position, so [bytes, "a", 7] fills the
            		// same slots as ["a", 7, bytes]; a later element of the same type replaces an
            		// earlier one.
            		if (comp instanceof String)
            			attrName = (String)comp;
            	
            		// Only an Integer counts as the syntax ID; a Long matches no branch and leaves
            		// synId null.
            		if (comp instanceof Integer)
            			synId = (Integer)comp;
            	
            		if (comp instanceof byte[])
            			bytes = (byte[])comp;
            	}
            }
            
            ValueList list = new ValueList( NDSSyntax.SYN_UNKNOWN );
        
	        list.initList( NDSSyntax.SYN_CE_STRING.createValueComponent( attrName ) );
	        list.initList( NDSSyntax.SYN_INTEGER.createValueComponent( synId ) );
	        list.initList( NDSSyntax.SYN_OCTET_STRING.createValueComponent( bytes ) );
	        
	        return list;
        }
        else
        {
            // Unlike the Typed Name strategy there is no String form, so anything but a Vector,
            // null included, is rejected.
            throw new ComponentCreationException();
        }
    }
    
    public Object createFacade( ValueComponent comp )
        throws IncompatibleComponentException
    {
        return new UnknownFacade( (ValueList)comp );
    }
}
