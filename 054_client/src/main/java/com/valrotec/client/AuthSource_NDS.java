package com.valrotec.client;

/**
* Abstraction for Auth_Source: AuthSource_NDS.
*/
public class AuthSource_NDS extends AuthSource_Base
    {

// ============================================================================
// ====================  Construction/Copy/Initialization  ====================

    /**
    * Construct object.
    */
    public AuthSource_NDS()
        {
        }

    /**
    * Copy constructor
    */
    public AuthSource_NDS( AuthSource_Base source )
        {
        // NDS adds no fields of its own, so copying is entirely the parent's job.
        super(source);
        }

    /**
    * Sets the source names, then lets the parent initialize from the source.
    * @param source the source.
    */
    protected void constructorInit( AuthSource_Base source )
        {
        // Both source names are "nds". They are set before the parent init so that it sees them.
        setSourceName("nds", "nds");
        super.constructorInit( source );
        }

// ============================================================================
// ====================  Standard Appliance Object support  ===================

    /** 
     * Clone the specific instance of this class (downcasted to base type) 
     * return The more recently derived sub-type instance of this, down casted to base type.
     */
    public Object clone() 
        {
        return new AuthSource_NDS( this );
        }
    }
