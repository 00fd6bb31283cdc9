/*
 * Builds classic three-slot object-ACL value lists: a case-ignoring string attribute name, a DN
 * subject and an integer privilege set. The input can be nothing, a "#"-separated text form or a
 * three-element Vector. toString writes the same text form back, so the two round-trip. The text
 * scope word is carried by the inherit bit of the privileges, with its meaning inverted for the
 * [Entry Rights] and [All Attributes Rights] pseudo-attributes. createFacade exposes results
 * through ObjectACLFacade.
 */
package com.novell.admin.ns.nds;

final class ObjectACLStrategy extends com.novell.admin.ns.ListStrategy
{
    private final static int INHERIT_CTL_BIT = 0x00000040;

    public com.novell.admin.ns.ValueComponent createValueComponent()
    {
        com.novell.admin.ns.ValueList list = new
            com.novell.admin.ns.ValueList( NDSSyntax.SYN_OBJECT_ACL);

        // Default components are added in the order ObjectACLFacade reads them: attribute name at
        // 0, subject at 1, privileges at 2.
        list.initList( NDSSyntax.SYN_CI_STRING.createValueComponent());
        list.initList( NDSSyntax.SYN_DIST_NAME.createValueComponent());
        list.initList( NDSSyntax.SYN_INTEGER.createValueComponent());
        return list;
    }

    public com.novell.admin.ns.ValueComponent createValueComponent(Object param)
    throws com.novell.admin.ns.ComponentCreationException
    {
        java.util.Vector compList = null;
        Long priv = null;
        String scope = null;
        String subject = null;
        String attrName = null;
        if (param instanceof String) {
            // Expects privileges#scope#subject#attribute. Fewer than four tokens throws
            // NoSuchElementException, and a non-numeric first token throws NumberFormatException.
            // For example, "3#entry#cn=admin#[Entry Rights]" sets bit 1, giving 3|0x40 = 67, while
            // "3#entry#cn=admin#CN" clears the bit, leaving 3.
            java.util.StringTokenizer st = 
                          new java.util.StringTokenizer((String)param, "#");
            priv = new Long (st.nextToken());
            scope = st.nextToken();
            subject = st.nextToken();
            attrName = st.nextToken();
            int bit = -1;
            if (attrName.equalsIgnoreCase(
                          ObjectACLFacade.E_ALL_ATTRIBUTES) ||
                attrName.equalsIgnoreCase(
                          ObjectACLFacade.E_ENTRY_RIGHTS)) {
                if (scope.equalsIgnoreCase("entry"))
                    bit = 1;
                else
                if (scope.equalsIgnoreCase("subtree"))
                    bit = 0;
            }
            else {
                if (scope.equalsIgnoreCase("entry"))
                    bit = 0;
                else
                if (scope.equalsIgnoreCase("subtree"))
                    bit = 1;
            }
            // A scope other than "entry" or "subtree" leaves bit at -1, and the parsed privileges
            // are kept untouched.
            if (bit==1)
                priv = new Long(
                    priv.longValue() | INHERIT_CTL_BIT);
            else
            if (bit == 0)
                priv = new Long(
                    priv.longValue() & ~INHERIT_CTL_BIT);
        }
        else if( param instanceof java.util.Vector)
        {
            compList = (java.util.Vector)param;
        }
        else
        {
            throw new com.novell.admin.ns.ComponentCreationException();
        }

        if (compList != null) {
            // Only the size is checked. The types inside are sorted out in the loop below.
            if (compList.size() != 3)
            {
                throw new com.novell.admin.ns.ComponentCreationException();
            }

            // Holding the Vector's own lock stops other Vector calls from changing it while the
            // Enumeration walks it.
            synchronized( compList)
            {
                java.util.Enumeration e = compList.elements();
                while( e.hasMoreElements())
                {
                    Object comp = e.nextElement();
                    if( comp instanceof String)
                    {
                        // The first String becomes the attribute name and any later String
                        // overwrites the subject. A Long sets the privileges, and other element
                        // types are skipped. If no Long is present, priv stays null.
                        if (attrName == null)
                            attrName = (String) comp;
                        else
                            subject = (String) comp;
                    }
                    else
                    if( comp instanceof Long)
                    {
                         priv = (Long)comp;
                    }
                }
            } // end synchronized
        }

        com.novell.admin.ns.ValueList list = new
            com.novell.admin.ns.ValueList( NDSSyntax.SYN_OBJECT_ACL);
        list.initList( NDSSyntax.SYN_CI_STRING.createValueComponent( attrName));
        list.initList( NDSSyntax.SYN_DIST_NAME.createValueComponent( subject));
        list.initList( NDSSyntax.SYN_INTEGER.createValueComponent( priv));
        return list;
    }

    public Object createFacade(com.novell.admin.ns.ValueComponent comp)
    throws com.novell.admin.ns.IncompatibleComponentException
    {
        return new ObjectACLFacade( (com.novell.admin.ns.ValueList)comp);
    }

    public String toString( com.novell.admin.ns.ValueComponent vc)
    {
        if( vc instanceof com.novell.admin.ns.ValueList)
        {
           com.novell.admin.ns.ValueList list = (com.novell.admin.ns.ValueList)vc;

           String attrName = 
              ((com.novell.admin.ns.StringValue)list.getElementAt( 0)).getValue();
           String subject = 
              ((com.novell.admin.ns.StringValue)list.getElementAt( 1)).getValue();
           long privs =
              ((com.novell.admin.ns.LongValue)list.getElementAt( 2)).getValue();
           // Inverse of the string parsing above. The scope defaults to "subtree". Privileges 67
           // with [Entry Rights] have the 0x40 bit set, so they print as "67#entry#cn=admin#[Entry
           // Rights]". Parsing that string again ORs in 0x40 and gets 67 back.
           long inheritBit = privs & INHERIT_CTL_BIT;
           String scope = "subtree";
           if (attrName.equalsIgnoreCase(
               ObjectACLFacade.E_ALL_ATTRIBUTES) ||
               attrName.equalsIgnoreCase(
               ObjectACLFacade.E_ENTRY_RIGHTS)) {
               if (inheritBit != 0) scope = "entry";
           }
           else {
               if (inheritBit == 0) scope = "entry";
           }
           return (""+privs+"#"+ scope+"#"+subject+"#"+attrName);

        }

        // Anything that is not a ValueList falls back to the component's own toString.
        return vc.toString();
    }
}
