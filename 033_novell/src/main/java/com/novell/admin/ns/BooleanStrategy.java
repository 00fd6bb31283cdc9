package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

/**
 * This is a ValueStrategy for dealing with Attributes of type Boolean
 */

public abstract class BooleanStrategy implements ValueStrategy
{
    private static final int BAD_EQUAL_OBJ = 1;
    private static final int BAD_COMPARE_OBJ = 2;
    private static final int BAD_TOSTRING_OBJ = 3;
    private static final int BAD_BOUNDS_OBJ = 4;
    
    public boolean canCreateValue (Object obj)
    {
        // Any String is accepted, since the Boolean(String) constructor never fails.
        return (obj instanceof Boolean) || (obj instanceof String);
    }
    
   /**
    * This method default is always true.
    */
    public ValueComponent createValueComponent ()
    {
        // The default value is true.
        return new BooleanValue(getSyntax(), new Boolean (true));
    }
    
    public ValueComponent createValueComponent (Object obj) throws ComponentCreationException
    {
        if (obj instanceof Boolean)
        {
            return new BooleanValue (getSyntax(), ((Boolean)obj));
        }
        else if (obj instanceof String)
        {
            // Only "true", in any case, gives true; any other string gives false.
            return new BooleanValue (getSyntax(), new Boolean((String)obj));
        }
        else 
        {
            throw new ComponentCreationException ();
        }
    }
    
  /**
    * Compare two ValueComponent objects of the same syntax for equality. obj1
    * must be an instance of a ValueComponent subclass from the same Syntax object
    * as this.
    */
    public boolean equals (ValueComponent obj1, ValueComponent obj2)
    {
        // Only obj1 is type-checked. A non-BooleanValue obj2 with the same syntax fails at the
        // cast with a ClassCastException.
        if (!(obj1 instanceof BooleanValue))
        {
            throw new AdminError(BAD_EQUAL_OBJ, this.getClass());
        }
        
        // Values from different Syntax objects are never equal, even when they hold the same
        // boolean.
        if (obj1.getSyntax() != obj2.getSyntax())
            return false;
        
        BooleanValue b1 = (BooleanValue)obj1;
        BooleanValue b2 = (BooleanValue)obj2;
        
        return (b1.getValue() == b2.getValue());
    }
    
    /**
     * Compare two comparable objects according to this Syntax. if (obj1 - obj2) < 0,
     *  (obj1 - obj2) > 0, and (obj1 - obj2) == 0 represent the semantic relations < (less than), >
     * (greater than), and == (equal to), respectively. In addition, this Syntax
     * is valid for all pairs of comparable objects one of which is an instance
     * of a ValueComponent subclass of this.
     * 
     * Currently we are comparing false is less than true.
     */
    public long compare (ValueComponent obj1, ValueComponent obj2)
    {
        if (!(obj1 instanceof BooleanValue) && (obj2 instanceof BooleanValue))
        {
            throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
        }
        
        if (obj1.getSyntax() != obj2.getSyntax())
            return obj1.getSyntax().getId() - obj2.getSyntax().getId();
        
        BooleanValue v1 = (BooleanValue)obj1;
        BooleanValue v2 = (BooleanValue)obj2;
        
        boolean b1 = v1.getValue();
        boolean b2 = v2.getValue();
        
        // Orders false before true.
        if (!b1 && b2)
            return -1l;
        else if (b1 && !b2)
            return 1l;
        else
            return 0l;
    }
    
    /**
     * Return a printable String for a given ValueComponent obj1. This Syntax
     * must be valid for all ValueComponent objects that are derived from this
     * Syntax..
     */
    public String toString(ValueComponent obj)
    {
        if (obj instanceof BooleanValue)
        {
            BooleanValue bv = (BooleanValue)obj;
            return bv.getBooleanValue().toString();
        }
        else
        {
            throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
        }
    }
    
    /**
     * This method is part of the logic to drive validation.
     */
    public boolean isWithinBounds (ValueComponent comp, long lowerBound, long upperBound)
    {
        if (comp instanceof BooleanValue)
        {
            // Always false, whatever the bounds are.
            return false;   // a Boolean can only be 1 value
        }
        else
        {
            throw new AdminError(BAD_BOUNDS_OBJ, this.getClass());
        }
    }
}
