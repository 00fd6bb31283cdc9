/*
 * Builds and prints two-element list values for the Net Address syntax: an integer address type
 * followed by an octet string holding the address. createValueComponent accepts three inputs: a
 * byte array of ASCII decimal digits, '#', then raw address bytes; a string of decimal type, '#',
 * then a hex string; or a two-element Vector of a Long and a byte[]. Each path only fills the type
 * and the bytes, and a shared check rejects any input that leaves either unset. toString joins the
 * two elements with '#'.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NetAddressFacade;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Strategy for the Net Address syntax.
 */
final class NetAddressStrategy extends ListStrategy
{
    /*
      Instance creation
    */
    public ValueComponent createValueComponent()
    {
        // The empty value has both slots, holding the integer and octet-string defaults.
        ValueList vl = new ValueList( LDAPSyntax.SYN_NET_ADDRESS);

        vl.initList( LDAPSyntax.SYN_INTEGER.createValueComponent());
        vl.initList( LDAPSyntax.SYN_OCTET_STRING.createValueComponent());

        return vl;
    }


    public ValueComponent createValueComponent( Object value) throws ComponentCreationException
    {
        Long type = null;
        int i, j;
        long num;
        byte[] value2 = null;

        ValueList vl = new ValueList( LDAPSyntax.SYN_NET_ADDRESS);
        if (value instanceof byte[]) {
            // Decimal type, then '#', then the raw address bytes
            byte[] value1 = (byte[]) value;
            // Digits before the first '#' are accumulated in base ten. For "12#" followed by bytes
            // 0x0A 0x0B, num goes 1 then 12, i steps past '#' to 3, and the two bytes after it are
            // copied. Any non-digit before the '#' is rejected.
            for (i = 0, num = 0; i < value1.length; i++) {
                if (value1[i] == '#') {
                    i++;
                    break;
                }
                if (value1[i] < '0' || value1[i] > '9') {
                    throw new ComponentCreationException();
                }
                num = num * 10 + (value1[i] - '0');
            }
            type = new Long(num);
            // Reaching the end rejects the input, whether no '#' was found or '#' was the last
            // byte, so the address always has at least one byte. An empty array is rejected the
            // same way.
            if (i == value1.length) {
                throw new ComponentCreationException();
            }
            value2 = new byte[value1.length - i];
            for (j = i; j < value1.length; j++) {
                value2[j - i] = value1[j];
            }
        } else if (value instanceof String) {
            // Only the first two tokens are read, so extra '#' parts are ignored. StringTokenizer
            // skips empty tokens, so "12##0a" parses the same as "12#0a".
            StringTokenizer st = new StringTokenizer((String)value, "#");
            // Missing tokens or a non-numeric type are rejected with ComponentCreationException.
            try {
                type = new Long( st.nextToken());
                value2 = NSUtil.hexStringToByteArray(st.nextToken());
            } catch (NoSuchElementException ex) {
                throw new ComponentCreationException();
            } catch (NumberFormatException ex) {
                throw new ComponentCreationException();
            }
        } else if (value instanceof Vector) {
            Vector values = null;

            values = (Vector)value;

            // Order inside the Vector does not matter, and a later Long or byte[] overwrites an
            // earlier one. Other sizes or element types leave a field null and are rejected below.
            if (values.size() == 2) {

                Enumeration e = values.elements();

                while (e.hasMoreElements()) {
                    Object comp = e.nextElement();

                    if (comp instanceof Long) {
                        type = (Long)comp;
                    } else if ( comp instanceof byte[]) {
                        value2 = (byte[])comp;
                    }
                }
            }
        }

        // This check also rejects unsupported input types, which reach it with both fields still
        // null.
        if ((type == null) || (value2 == null)) {
            throw new ComponentCreationException();
        }

        vl.initList( LDAPSyntax.SYN_INTEGER.createValueComponent(type));
        vl.initList( LDAPSyntax.SYN_OCTET_STRING.createValueComponent(value2));

        return vl;
    }

    public Object createFacade( ValueComponent vc) throws IncompatibleComponentException
    {
        return new NetAddressFacade( (ValueList)vc);
    }


    /*
      Other methods
    */

    /**
     * Return the LDAP representation (string) of a value component
     * for this syntax. This method assumes that the component passed in
     * is of the appropriate type.
     */
    public String toString( ValueComponent vc)
    {
        if (vc instanceof ValueList) {
            ValueList vl = (ValueList) vc;
            StringBuffer svs = new StringBuffer();

            // Each element is printed by its own toString, following the same type#address shape
            // as the string input.
            svs.append(vl.getElementAt(0));
            svs.append("#");
            svs.append(vl.getElementAt(1));
            return svs.toString();
        } else {
            return vc.toString();
        }
    }

}
