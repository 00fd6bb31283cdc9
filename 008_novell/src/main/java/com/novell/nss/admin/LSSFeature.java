package com.novell.nss.admin;

/**
 * This class represents LSS features.
 *
*/
public class LSSFeature {

    /**
     *	LSS ID for which these features pertain
     */
	private long lssID;

    /**
     *	Whether volumes can be created in this LSS.
     */
	private boolean volCreatable;



    /**
     *	Features supported in pool creation provided by this LSS ID
     */
	private long poolSupportedFeatures;

    /**
     *	Features set as the default in pool creation provided by this LSS ID
     */
	private long poolDefaultFeatures;

    /**
     *	Features that can be changed in pool creation provided by this LSS ID
     */
	private long poolChangeableFeatures;


    /**
     *	Features supported in volume creation in this LSS ID
     */
	private long volSupportedFeatures;

    /**
     *	Features set as the default in volume creation in this LSS ID
     */
	private long volDefaultFeatures;

    /**
     *	Features that can be changed in volume creation in this LSS ID
     */
	private long volChangeableFeatures;





    // //////////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	// //////////////////////////////////////////////////////////////////////////////

	// //////////////////////////////////////////////////////////////////////////////
	// constructor
	// //////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 */
    LSSFeature (long lssID,
        boolean volCreatable,
	    long poolSupportedFeatures,
	    long poolDefaultFeatures,
	    long poolChangeableFeatures,
	    long volSupportedFeatures,
	    long volDefaultFeatures,
	    long volChangeableFeatures)

	{
		// Each pool and volume feature value is a long kept exactly as given; this class does no
		// checking between the supported, default and changeable sets.
		this.lssID = lssID;
		this.volCreatable = volCreatable;
		this.poolSupportedFeatures = poolSupportedFeatures;
		this.poolDefaultFeatures = poolDefaultFeatures;
		this.poolChangeableFeatures = poolChangeableFeatures;
		this.volSupportedFeatures = volSupportedFeatures;
		this.volDefaultFeatures = volDefaultFeatures;
		this.volChangeableFeatures = volChangeableFeatures;

	} // constructor


	     /**
     * Get the LSS id
     */
	public long getLssID ()
	{
		return lssID;
	}

	public boolean getVolCreatable ()
	{
		return volCreatable;
	}

	/**
	 * The supported, default and changeable sets are returned as raw longs; callers interpret the
	 * bits.
	 */
	public long getPoolSupportedFeatures ()
	{
		return poolSupportedFeatures;
	}

	public long getPoolDefaultFeatures ()
	{
		return poolDefaultFeatures;
	}

	public long getPoolChangeableFeatures ()
	{
		return poolChangeableFeatures;
	}

	/**
	 * The volume feature sets are separate from the pool feature sets above and can differ for the
	 * same LSS.
	 */
	public long getVolSupportedFeatures ()
	{
		return volSupportedFeatures;
	}

	public long getVolDefaultFeatures ()
	{
		return volDefaultFeatures;
	}

	public long getVolChangeableFeatures ()
	{
		return volChangeableFeatures;
	}
}
