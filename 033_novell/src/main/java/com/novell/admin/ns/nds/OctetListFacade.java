package com.novell.admin.ns.nds;

/** 
* Additional methods available on value lists with Octet List syntax.
*/
public final class OctetListFacade extends com.novell.admin.ns.ValueListFacade
{
    private final static int COMP_CREATE = 1;
    private final static int ADD_OCTET_1 = 2;
    private final static int ADD_OCTET_2 = 3;
    private final static int REMOVE_OCTET = 4;

    public OctetListFacade(com.novell.admin.ns.ValueList comp)
            throws com.novell.admin.ns.IncompatibleComponentException
    {
        super(comp);
    }

    /**
     * Each byte array becomes one component; duplicates and wrong types are dealt with by the
     * syntax's strategy.
     */
    public static com.novell.admin.ns.ValueList createValueList(byte[][] octets,
            com.novell.admin.ns.Syntax syn)
    {
        java.util.Vector octetVector = new java.util.Vector();
        for (int i = 0; i < octets.length; i++)
        {
            octetVector.addElement(octets[i]);
        }
        com.novell.admin.ns.ValueComponent vc = null;
        try
        {
            vc = syn.createValueComponent(octetVector);
        }
        catch (com.novell.admin.ns.ComponentCreationException e)
        {
            throw new com.novell.admin.common.exceptions.AdminError(
                    COMP_CREATE, "com.novell.admin.ns.nds.OctetListFacade");
        }
        return (com.novell.admin.ns.ValueList)vc;
    }

    /** Creates a value list using the given octets and the standard OctetList
     * syntax singleton.
     *
     */
    public static com.novell.admin.ns.ValueList createValueList(byte[][] octets)
    {
        return createValueList(octets, NDSSyntax.SYN_OCTET_LIST);
    }

    /**
     * Throws ClassCastException if any component is not a HexValue.
     */
    public byte[][] getOctets()
    {
        int count = valueList.getComponentCount();
        byte[][] octetArray = new byte[count][];
        for (int i = 0; i < count; i++)
        {
            com.novell.admin.ns.HexValue v = (com.novell.admin.ns.HexValue)valueList
                    .getElementAt(i);
            octetArray[i] = v.getValue();
        }
        return octetArray;
    }

    public byte[] getOctet(int index)
            throws ArrayIndexOutOfBoundsException
    {
        com.novell.admin.ns.HexValue v = (com.novell.admin.ns.HexValue)valueList
                .getElementAt(index);
        return v.getValue();
    }

    public void setOctet(byte[] newOctet, int index)
            throws ArrayIndexOutOfBoundsException
    {
        replaceHexValue(newOctet, index);
    }

    /** Using the syntax of the first list element, creates a value component with the new octet
     * and adds it to the value list.
     *
     * @param octet the octet to add.
     *
     * @exception AdminError with ADD_OCTET_1 if the new octet cannot be added.  This is a
     *      system error.
     *
     * @exception AdminError with ADD_OCTET_2 if the value component creation fails.  This is
     *      a system error.
     */
    public void addOctet(byte[] octet)
    {
        try
        {
            // Takes its syntax from element 0, so the list must not be empty, or getElementAt
            // fails.
            com.novell.admin.ns.Syntax syn = valueList.getElementAt(0)
                    .getSyntax();
            com.novell.admin.ns.ValueComponent vc = syn.createValueComponent(octet);
            // insertComponent can refuse an octet; with OctetListStrategy it refuses one already
            // in the list.
            if (!valueList.insertComponent(vc))
            {
                throw new com.novell.admin.common.exceptions.AdminError(ADD_OCTET_1, getClass());
            }
        }
        catch (com.novell.admin.ns.ComponentCreationException e)
        {
            throw new com.novell.admin.common.exceptions.AdminError(ADD_OCTET_2, getClass());
        }
    }

    /** Removes the Octet at the index from the Value List
     *
     * @param index >= 0 AND <= getCount - 1
     *
     * @exception ArrayIndexOutOfBoundsException
     *
     * @exception AdminError with REMOVE_OCTET if the value component cannot be removed. This is
     *       a system error.
     */
    public void removeOctet(int index)
            throws ArrayIndexOutOfBoundsException
    {
        // Refusal is reported as an AdminError, not as a false return.
        if (!valueList.removeComponentAt(index))
        {
            throw new com.novell.admin.common.exceptions.AdminError(REMOVE_OCTET, getClass());
        }
    }

    /** Replaces the octet at the index with the new octet
     *
     *  @exception ArrayIndexOutOfBoundsException
     */
    public void replaceOctet(byte[] octet, int index)
            throws ArrayIndexOutOfBoundsException
    {
        replaceHexValue(octet, index);
    }
}
