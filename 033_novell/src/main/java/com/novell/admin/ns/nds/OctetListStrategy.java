/*
 * Builds octet-list value lists whose elements are HexValues of the octet-string syntax. It
 * controls which components may be inserted or removed and wraps results in OctetListFacade.
 */
package com.novell.admin.ns.nds;

final class OctetListStrategy extends com.novell.admin.ns.ListStrategy
{
    public com.novell.admin.ns.ValueComponent createValueComponent()
    {
        com.novell.admin.ns.ValueList v = new com.novell.admin.ns.ValueList( NDSSyntax.SYN_OCTET_LIST);
        // The default list holds one single-byte zero octet rather than being empty.
        // OctetListFacade.addOctet reads the syntax of element 0.
        byte[] value = new byte[1];
        value[0] = 0;
        v.initList( new com.novell.admin.ns.HexValue( NDSSyntax.SYN_OCTET_STRING, value));
        return v;
    }

    public com.novell.admin.ns.ValueComponent createValueComponent(Object vectorObj)
    throws com.novell.admin.ns.ComponentCreationException
    {
        if( !(vectorObj instanceof java.util.Vector))
        {
            throw new com.novell.admin.ns.ComponentCreationException();
        }

        java.util.Vector compList = (java.util.Vector)vectorObj;
        com.novell.admin.ns.ValueList v = new com.novell.admin.ns.ValueList( NDSSyntax.SYN_OCTET_LIST);

        synchronized( compList)
        {
            java.util.Enumeration e = compList.elements();
            while( e.hasMoreElements())
            {
                Object comp = e.nextElement();
                // Raw byte arrays are wrapped. A HexValue is kept only if its syntax is the very
                // SYN_OCTET_STRING object, and anything else is dropped without error, so an empty
                // or wholly rejected vector yields an empty list.
                if( comp instanceof byte[])
                {
                    v.initList( new com.novell.admin.ns.HexValue( NDSSyntax.SYN_OCTET_STRING, (byte[])comp));
                }
                else if( comp instanceof com.novell.admin.ns.HexValue)
                {
                    com.novell.admin.ns.HexValue hv = (com.novell.admin.ns.HexValue)comp;
                    if( hv.getSyntax() == NDSSyntax.SYN_OCTET_STRING)
                    {
                        v.initList( hv);
                    }
                }
            }
        }
        return v;
    }

    public java.util.Vector getAddableSyntaxes( com.novell.admin.ns.ValueList list)
    {
        java.util.Vector v = new java.util.Vector();
        v.addElement( NDSSyntax.SYN_OCTET_STRING);
        return v;
    }

    public boolean canInsertComponent( com.novell.admin.ns.ValueList list, com.novell.admin.ns.ValueComponent
                                       comp)
    {
        if( comp.getSyntax() == NDSSyntax.SYN_OCTET_STRING)
        {
            // Only octet strings may be added, and an octet the list already contains is refused.
            // The equality rule comes from ValueList.contains.
            return !list.contains( comp);
        }
        else
        {
            return false;
        }
    }

    public boolean canRemoveComponent( com.novell.admin.ns.ValueList list, com.novell.admin.ns.ValueComponent
                                       comp)
    {
        // Removal is allowed only for a component the list currently contains.
        return list.contains( comp);
    }

    public Object createFacade( com.novell.admin.ns.ValueComponent comp)
    throws com.novell.admin.ns.IncompatibleComponentException
    {
        return new OctetListFacade( (com.novell.admin.ns.ValueList)comp);
    }
}
