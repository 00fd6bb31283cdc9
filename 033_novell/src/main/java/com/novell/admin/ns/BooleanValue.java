package com.novell.admin.ns;

/**
 * Contains a value for attributes in NDS of type boolean.
 * This class is immutable.
 */
public final class BooleanValue extends Value
{
    /**
     * The first constructor stores the Boolean it is given, so a null value makes getValue throw
     * NullPointerException.
     */
    private Boolean value;
    
    /**
     * Create this object with a boolean.
     */
    public BooleanValue (Syntax syntax, Boolean boolValue)
    {
        super(syntax);  
        value = boolValue;
    }

    /**
     * Create this object with a boolean.
     */
    public BooleanValue (Syntax syntax,boolean boolValue)
    {
        super(syntax);  
        value = new Boolean(boolValue);
    }
    
    /**
     * Boolean Value return.
     */
    public boolean getValue ()
    {
        return value.booleanValue();
    }
    
    /**
     * Boolean Value return.
     */
    public Boolean getBooleanValue ()
    {
        return value;
    }
    
    /**
     * Get the contained Object.
     */
    public Object getObjectValue ()
    {
        return value;
    }
}
