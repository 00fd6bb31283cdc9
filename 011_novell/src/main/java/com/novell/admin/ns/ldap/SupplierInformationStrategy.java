/*
 * Creates hex-backed values for the supplier-information LDAP syntax. A caller checks
 * canCreateValue, then gets either a one-byte placeholder or a HexValue built from raw bytes or
 * from a hex string.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class SupplierInformationStrategy extends HexStrategy {

    public boolean canCreateValue(Object value) {
        return value instanceof byte[] || value instanceof String;
    }

    public ValueComponent createValueComponent() {
        // The placeholder holds a single zero byte, because a new Java array is zero-filled.
        return new HexValue(getSyntax(), new byte[1]);
    }

    public ValueComponent createValueComponent(Object value)
            throws ComponentCreationException {
        if (value instanceof byte[])
            return new HexValue(getSyntax(), (byte[]) value);
        else if (value instanceof String) {
            String strValue = (String) value;
            byte[] byteValue = NSUtil.hexStringToByteArray(strValue);
            return new HexValue(getSyntax(), byteValue);
        }
        // Reached for null or for any type other than byte[] and String, which matches what
        // canCreateValue accepts.
        throw new ComponentCreationException();
    }

    public Syntax getSyntax() {
        return LDAPSyntax.SYN_SUPPLIER_INFORMATION;
    }

}
