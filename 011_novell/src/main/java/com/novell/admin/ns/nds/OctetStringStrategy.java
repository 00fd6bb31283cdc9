package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class OctetStringStrategy extends HexStrategy {
    /**
     * Can an Octet String be created from the given Object
     */
    public boolean canCreateValue( Object obj ) {
        // Strings are accepted because createValueComponent parses them as hexadecimal text.
        return ( obj instanceof byte[] || obj instanceof String );
    }

    /**
     * Create a ValueComponent with default component values.
     *@return  ValueComponent of type Octet string.
     */
    public ValueComponent createValueComponent() {
        // The default value is a single zero byte.
        return new HexValue( getSyntax(), new byte[1] );
    }

    /**
     * Create a ValueComponent from the input Object that must be a byte array
     * or a string.
     *@param obj Object to create a ValueComponent from
     *@return  ValueComponent of type Octet string.
     *@throws   ComponentCreationException The given object must be a byte
     * array or string.
     */
    public ValueComponent createValueComponent( Object obj ) throws ComponentCreationException {
        if ( obj instanceof byte[] ) {
            return new HexValue( getSyntax(), (byte[]) obj );
        } else if ( obj instanceof String ) {
            String str = (String) obj;
            // The string is treated as hex digits and converted to bytes, not encoded as
            // characters.
            byte[] f = NSUtil.hexStringToByteArray( str );
            return new HexValue( getSyntax(), f );
        } else {
            throw new ComponentCreationException();
        }
    }

    /*
     * Returns syntax of this ValueComponent
     */
    public Syntax getSyntax() {
        return NDSSyntax.SYN_OCTET_STRING;
    }

}
