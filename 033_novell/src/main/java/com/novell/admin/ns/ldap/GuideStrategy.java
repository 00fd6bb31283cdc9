package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

/**
 * Handles syntax definition for LDAP data type Guide.
 */
final class GuideStrategy extends HexStrategy {
     
    /**
     * Only byte arrays and strings are accepted, matching the two branches of
     * createValueComponent(Object).
     */
    public boolean canCreateValue (Object creationObj) 
    {
        return ( (creationObj instanceof byte[]) ||
        (creationObj instanceof String) );
    }
    
    public ValueComponent createValueComponent() {
        // The default value is a single zero byte rather than an empty array.
        return( new HexValue(getSyntax(), new byte[1]) );
    }
    
    public ValueComponent createValueComponent(Object creationObj) 
        throws ComponentCreationException 
    {
        if (creationObj instanceof byte[]) {
            return (new HexValue(getSyntax(), (byte[])creationObj) );
        } else if (creationObj instanceof String) {
            String str = (String)creationObj;
            // A string is taken as hex text and converted to raw bytes before wrapping.
            byte[] buf = NSUtil.hexStringToByteArray(str);
            return (new HexValue(getSyntax(), buf) );
        }
        
        // Any other input type, including null, ends here.
        throw new ComponentCreationException();
    }
    
    public Syntax getSyntax() {
        return LDAPSyntax.SYN_GUIDE;
    }
}
