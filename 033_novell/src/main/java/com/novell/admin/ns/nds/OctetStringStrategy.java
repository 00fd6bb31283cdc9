/*
 * Creates single octet-string values from a byte array or a hex string, always under the
 * SYN_OCTET_STRING syntax.
 */
package com.novell.admin.ns.nds;

final class OctetStringStrategy extends com.novell.admin.ns.HexStrategy
{
    public boolean canCreateValue( Object obj)
    {
        // Checks only the type, so a String that is not valid hex passes here and is first parsed
        // by NSUtil in createValueComponent.
        return(( obj instanceof byte[]) || (obj instanceof String));
    }

    public com.novell.admin.ns.ValueComponent createValueComponent()
    {
        // The default value is one zero byte.
        return new com.novell.admin.ns.HexValue( getSyntax(), new byte[] { 0});
    }

    /** Accepts a byte array or a hex string.
    */
    public com.novell.admin.ns.ValueComponent createValueComponent(Object obj)
    throws com.novell.admin.ns.ComponentCreationException
    {
        if( obj instanceof byte[])
        {
            return new com.novell.admin.ns.HexValue( getSyntax(), (byte[])obj);
        }
        else if( obj instanceof String)
        {
            String hex = (String)obj;
            byte[] bytes = com.novell.admin.ns.NSUtil.hexStringToByteArray( hex);
            return new com.novell.admin.ns.HexValue( getSyntax(), bytes);
        }
        else
        {
            throw new com.novell.admin.ns.ComponentCreationException();
        }
    }

    public com.novell.admin.ns.Syntax getSyntax()
    {
        return NDSSyntax.SYN_OCTET_STRING;
    }
}
