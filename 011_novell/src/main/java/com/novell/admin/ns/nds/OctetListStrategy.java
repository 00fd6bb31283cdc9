package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.Vector;

/**
 * List strategy for octet-list values; every element must be an octet string.
 */
final class OctetListStrategy extends ListStrategy {
    /**
     * Create a ValueList component with default component values.
     *@return ValueComponent that is a list of Octet strings.
     */
    public ValueComponent createValueComponent() {
        ValueList v = new ValueList( NDSSyntax.SYN_OCTET_LIST );
        // The default list holds one single-byte zero octet string, so it is never empty.
        byte[] value = { (byte) 0 };
        v.initList( new HexValue( NDSSyntax.SYN_OCTET_STRING, value ) );
        return v;
    }

    /**
     * Create a ValueList with initial values defined by vectorObj.
     *@param vectorObj contains a list of initial components for this list.
     *@return  ValueComponent that is a list of octet strings.
     */
    public ValueComponent createValueComponent( Object vectorObj )
        throws ComponentCreationException {
        if ( !( vectorObj instanceof Vector ) ) {
            throw new ComponentCreationException();
        }

        Vector compList = (Vector) vectorObj;
        ValueList v = new ValueList( NDSSyntax.SYN_OCTET_LIST );
        // Locks the caller's Vector so it cannot change while being enumerated.
        synchronized (compList) {
            Enumeration e = compList.elements();
            while ( e.hasMoreElements() ) {
                Object comp = e.nextElement();
                if ( comp instanceof byte[] ) {
                    // Raw byte arrays are wrapped in a HexValue. HexValues of another syntax and
                    // all other element types are silently skipped, so the list may come out with
                    // fewer entries than the input, or none.
                    v.initList( new HexValue( NDSSyntax.SYN_OCTET_STRING, (byte[]) comp ) );
                } else if ( comp instanceof HexValue ) {
                    HexValue hv = (HexValue) comp;
                    if ( hv.getSyntax() == NDSSyntax.SYN_OCTET_STRING ) {
                        v.initList( hv );
                    }
                }
            }
        }
        return v;
    }

    /**
     * Determine the component Syntaxes that can be added to the valueList.
     *@param list The component list to hold the Octet Strings.
     *@return  A vector of Octet strings.
     */
    public Vector getAddableSyntaxes( ValueList list ) {
        Vector v = new Vector();
        v.addElement( NDSSyntax.SYN_OCTET_STRING );
        return v;
    }

    /**
     * Returns whether the specified component can be added to this list.
     *@param list A list to hold componets from the syntax SYN_OCTET_STRING
     *@param comp The ValueComponent to test for inclusion in this list.
     *@return  <code>true</code> if the component is of type "Octet String"
     * and is not already in the list.  <code>false</code> otherwise.
     */
    public boolean canInsertComponent( ValueList list, ValueComponent comp ) {
        if ( comp.getSyntax() == NDSSyntax.SYN_OCTET_STRING ) {
            // Duplicates are refused: a component is insertable only if it is an octet string and
            // is not already present.
            if ( list.contains( comp ) ) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the specified component can be removed from the list.
     * This function will return true if the given component is in the list.
     *@return  <code>true</code> if the component is contained in the list.
     * <code>false</code> otherwise.
     */
    public boolean canRemoveComponent( ValueList list, ValueComponent comp ) {
        // Removal is allowed only for components already in the list.
        if ( list.contains( comp ) ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * OctetListFacade wraps a ValueList so that it can be treated as an
     * array of Octet String components.
     *@return  An Object that implements the Facade interface.
     */

    public Object createFacade( ValueComponent comp ) throws IncompatibleComponentException {
        return new OctetListFacade( (ValueList) comp );
    }
}
