package com.novell.service.registry;

/**
 * Encapsulates a registry value of a registry key.
 * <p><code>Value</code> objects encapsulate type, name, and data information 
 * of a registry value.  The data object can be any instance object of an object 
 * derived from <code>java.lang.Object</code>.
 * <p>The datatype is held in the <code>type</code> field; binary data is held
 * as a byte array (byte[]) and multiple strings as a <code>String[]</code>.
 *
 * @see com.novell.service.registry.Constants
 * @see com.novell.service.registry.RegistryKey
 * @see java.lang.Object
 * 
 */
public class Value
{
    /**
     * The value's datatype. Uses the <code>REG_XX</code> constants 
     * defined in <code>Constants</code>.
     *
     * @see com.novell.service.registry.Constants
     */
    public int type;

    /**
     * The name of the value.
     */
    public String name;

    /**
     * The value's data.
     */
    public Object value;

    /**
     * Construct a <code>Value</code> object with the specified name.
     *
     * @param type int
     *          the registry datatype of the value
     * @param name String
     *          the name of the value
     * @param value Object
     *          the data of the value
     */
    public Value(int type, String name, Object value)
    {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    /**
     * Return a <code>String</code> that represents the <code>Value</code> object.
     *
     * @return String
     *          a string representation
     */
    public String toString()
    {
        StringBuffer sp = new StringBuffer("value: ");

        // Arrays are checked before the general branch because their own toString prints an
        // identity string, not the contents.
        if(value instanceof byte[])
        {
            byte[] data = (byte[])value;
            // bytes as space-separated two-digit upper-case hex
            for(int ii=0; ii<data.length; ii++)
            {
                    if(ii > 0)
                        sp.append(' ');
                    // Java bytes are signed, so the low seven bits are kept and 128 is added back
                    // for negatives, giving 0 to 255. For example, (byte)0xF0 is -16, which
                    // becomes 112 + 128 = 240 and prints as F0.
                    int dd = (0x7F & data[ii]);
                    if( data[ii] < 0 )
                        dd += 128;
                    String hex = (Integer.toString(dd, 16)).toUpperCase();
                    // Values under 16 give a single hex digit, so 10 becomes A and is padded to
                    // 0A.
                    if(hex.length() < 2)
                        sp.append('0');
                    sp.append(hex);
            }
        }
        else if(value instanceof String[])
        {
            String[] data = (String[])value;
            for(int ii=0; ii<data.length; ii++)
            {
                if(ii > 0)
                    sp.append("; ");
                sp.append(data[ii]);
            }
        }
        else
            // relies on the data's own toString() method
            sp.append(value);

        sp.append(" (");
        // Null data prints as "value: null (null,type)" instead of throwing.
        sp.append(value == null ? "null" : value.getClass().getName());
        sp.append(',');
        sp.append(type);
        sp.append(')');

        return sp.toString();
    }
}
