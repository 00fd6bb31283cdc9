package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.Vector;

/**
 * List strategy for values of unknown syntax, kept as attribute name, syntax id and raw bytes.
 */
final class UnknownStrategy extends ListStrategy {

    /**
     * Create a ValueList with default component values.
     *@return A ValueComponent
     */
    public ValueComponent createValueComponent() {
        ValueList list = new ValueList( NDSSyntax.SYN_UNKNOWN );
        // The default list holds a string, an integer and an octet string, in that order.
        list.initList( NDSSyntax.SYN_CE_STRING.createValueComponent() );
        list.initList( NDSSyntax.SYN_INTEGER.createValueComponent() );
        list.initList( NDSSyntax.SYN_OCTET_STRING.createValueComponent() );
        return list;
    }

    /**
     * Create a ValueList with initial values from the given Vector.
     *@param vectorObj Vector containing attribute Name (String), synID (Integer)
     * and attrValues (byte[])
     *@return ValueComponent containing a list of UNKNOWN syntax.
     */
    public ValueComponent createValueComponent( Object vectorObj ) throws ComponentCreationException {

        if ( vectorObj instanceof Vector ) {
            Vector compList = (Vector) vectorObj;
            // Exactly three elements are needed. They are matched by type, not by position; if two
            // share a type the later one wins, and a missing type is passed on as null.
            if ( compList.size() == 3 ) {
                ValueList list = new ValueList( NDSSyntax.SYN_UNKNOWN );
                String attrName = null;
                Integer synId = null;
                byte[] bytes = null;

                synchronized (compList) {
                    Enumeration e = compList.elements();
                    while ( e.hasMoreElements() ) {
                        Object comp = e.nextElement();
                        if ( comp instanceof String ) {
                            attrName = (String) comp;
                        }
                        if ( comp instanceof Integer ) {
                            synId = (Integer) comp;
                        }
                        if ( comp instanceof byte[] ) {
                            bytes = (byte[]) comp;
                        }
                    }
                }
                // The list order is fixed as name, syntax id, bytes, whatever order the input
                // Vector had.
                list.initList( NDSSyntax.SYN_CE_STRING.createValueComponent( attrName ) );
                list.initList( NDSSyntax.SYN_INTEGER.createValueComponent( synId ) );
                list.initList( NDSSyntax.SYN_OCTET_STRING.createValueComponent( bytes ) );
                return list;
            }
        }
        throw new ComponentCreationException();
    }

    /**
     * Create an UnknownFacade to be used in accessing known values from
     * the value list.
     * @return  An UnknownFacade initialized with the given comp.
     */
    public Object createFacade( ValueComponent comp ) throws IncompatibleComponentException {
        return new UnknownFacade( (ValueList) comp );
    }
}
