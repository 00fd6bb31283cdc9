/*
 * Number entry field for a bandwidth limit, capped at 10000. Every constructor routes through
 * initialize, which sets the cap through super.setMaximum because this class's own setMaximum
 * ignores its argument, so later calls cannot change the cap. Text is set only when given, so the
 * default constructor leaves the field's text as the parent creates it. The int constructor turns
 * e.g. 512 into "512", and getLimit and setLimit read and write the same value through getNumber
 * and setNumber.
 */
package com.valrotec.client;

/**
 *  NABandwidthRestriction
 *      Class implementing a bandwidth restriction number field
 */
//******************************************************************************
//
// Class NABandwidthRestriction
//
//******************************************************************************

public class NABandwidthRestriction extends NANumberField
{
    //==========================================================================
    // Static Data
    //

    private static final int MAX_BANDWIDTH_LIMIT            = 10000;

    //===========================================================================
    // Constructors
    //

    public NABandwidthRestriction()
    {
        initialize( null );
    } /* NABandwidthRestriction() */

    public NABandwidthRestriction( String text )
    {
        initialize( text );
    } /* NABandwidthRestriction() */

    public NABandwidthRestriction( int iLimit )
    {
        initialize( String.valueOf( iLimit ) );
    } /* NABandwidthRestriction() */

    private void initialize( String text )
    {
        // initialize input fields
        super.setMaximum( MAX_BANDWIDTH_LIMIT );
        if( null != text )
            setText( text );
    } /* initialize() */

    //==========================================================================
    // Property Getters/Setters
    //

    public void setMaximum( int maximum /* Dummy */ )
    {
        // no-op
    } /* setMaximum() */

    public int getLimit()
    {
        return getNumber();
    } /* getLimit() */

    public void setLimit( int limit )
    {
        setNumber( limit );
    } /* setLimit() */
} /* class NABandwidthRestriction */
