/*
 * Builds NDS Typed Name values as three-element ValueLists holding a distinguished name, an
 * integer level and an interval, in that order. Both factories build the list with initList in
 * that order, which fixes the slot indices 0, 1 and 2 that TypedNameFacade reads. createFacade
 * wraps a list in that facade, and toString joins the slots with "#".
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Syntax strategy for Typed Name Syntax
 *  (as defined by NDS).
 */
final class TypedNameStrategy extends ListStrategy
{
	 /**
	  * Each slot starts as its member syntax's default component.
	  */
	 public ValueComponent createValueComponent()
    {
    	ValueList list = new ValueList( NDSSyntax.SYN_TYPED_NAME );
        
        list.initList( NDSSyntax.SYN_DIST_NAME.createValueComponent() );
        list.initList( NDSSyntax.SYN_INTEGER.createValueComponent() );
        list.initList( NDSSyntax.SYN_INTERVAL.createValueComponent() );
    	
    	return list;
    }
    
    public ValueComponent createValueComponent( Object vectorObj )
        throws ComponentCreationException
    {
        //  Note: the vector contains three things:
        //              1) a String representing the object name,
        //              2) a Long representing the level, and
        //              3) a Long representing the interval.
        //  A String is parsed as "object#level#interval".
        String object = null;
        Long level = null;
        Long interval = null;
        
		if (vectorObj instanceof Vector)
        {
        	Vector compList = (Vector)vectorObj;
            
            // make sure that it is the right size
            if (compList.size() != 3)
                throw new ComponentCreationException();
                            
            // parse out the pieces
            synchronized (compList)
            {
                Object comp = null;
                
            	Enumeration e = compList.elements();
            	while (e.hasMoreElements())
            	{
                    comp = e.nextElement();
            		
                    // Elements are matched by type, not position, and a later String replaces an
                    // earlier one.
                    if (comp instanceof String)
                    {
                        object = (String)comp;
                    }
                    else if (comp instanceof Long)
                    {
                        // The first Long met becomes the level and the next the interval, so [2L,
                        // "CN=x", 5L] gives level 2 and interval 5; elements of other types are
                        // skipped and leave their field null.
                        if (level == null)
                            level = (Long)comp;
                        else
                            interval = (Long)comp;
                    }
            	}
            }
        }
        else if ( vectorObj instanceof String )
        {
            // StringTokenizer drops empty tokens, so "CN=x##2#5" still gives name "CN=x", level 2,
            // interval 5; fewer than three tokens throws NoSuchElementException and non-numeric
            // numbers throw NumberFormatException.
            StringTokenizer st = new StringTokenizer( (String)vectorObj, "#");
            object = st.nextToken();
            level = new Long( st.nextToken() ) ;
            interval = new Long( st.nextToken() );
        }
        else
        {
            // Any other argument, null included, is rejected.
            throw new ComponentCreationException();
        }


        ValueList list = new ValueList( NDSSyntax.SYN_TYPED_NAME );
    
        list.initList( NDSSyntax.SYN_DIST_NAME.createValueComponent( object ) );
        list.initList( NDSSyntax.SYN_INTEGER.createValueComponent( level ) );
        list.initList( NDSSyntax.SYN_INTERVAL.createValueComponent( interval ) );
        
        return list;
    }
    
    public Object createFacade( ValueComponent comp )
        throws IncompatibleComponentException
    {
        return new TypedNameFacade( (ValueList)comp );
    }
    
    public String toString( ValueComponent vc )
    {
		if (vc instanceof ValueList)
        {
        	ValueList list = (ValueList)vc;
            
        	// Joins slots 0, 1 and 2 through their own string forms with "#", the separator the
        	// String branch above splits on.
        	return new StringBuffer().append(list.getElementAt(0)).append("#").
        	              append(list.getElementAt(1)).append("#").
        	              append(list.getElementAt(2)).toString();
        }
        else
        {
            return vc.toString();
        }
    }
}
