/*
 * Base class for statistics extensions that forwards the generic lifecycle hooks to stats-specific
 * empty hooks and answers only command 100, by calling commandStats. Any other command code
 * returns a -3 value. Extensions are ordered by their order string.
 */
package com.valrotec.server;

import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;

public abstract class TAPStatsExtensionBase
	extends TAPExtensionBase
{
	public void loadStatsExtension ()
	{
	}

	public void initializeStatsExtension ()
	{
	}

	public void deinitializeStatsExtension ()
	{
	}

	public void loadExtension ()
	{
		loadStatsExtension();
	}

	public void initializeExtension ()
	{
		initializeStatsExtension();
	}

	public void deinitializeExtension ()
	{
		deinitializeStatsExtension();
	}

	/**
	 * @param int
	 * @param TAPNamedValue[]
	 * @param int
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] commandStats (
		int                   iContext,
		TAPNamedValue[]       apArguments,
		int                   iInputSizes,
		Context pContext)
	{
		// Default statistics result is a return value built from 0 and null; subclasses override
		// it to report data.
		return TAPReturnValue.makeReturnValue(
			0, null);
	}

	/**
	 * @param int
	 * @param int
	 * @param TAPNamedValue[]
	 * @param int
	 * @param Context
	 * @return TAPReturnValue[]
	 */
	public TAPReturnValue[] invoke (
		int                   iCommand,
		int                   iContext,
		TAPNamedValue[]       apArguments,
		int                   iInputSizes,
		Context pContext)
	{
		// Only command 100 is handled; every other code falls through to the -3 return.
		switch (iCommand)
		{
		case 100:
			return commandStats(iContext, apArguments, iInputSizes, pContext);
		}

		return TAPReturnValue.makeReturnValue(
			-3, null);
	}

	public TAPStatsExtensionBase ()
	{
		super();
	}

	/**
	 * @param String
	 */
	public TAPStatsExtensionBase (
		String                asOrderEntry)
	{
		super(asOrderEntry);
	}

	/**
	 * @param Object
	 * @return int
	 * @exception IllegalArgumentException
	 */
	public int compare (
		Object                pObject)
	throws IllegalArgumentException
	{
		// Only another stats extension can be compared; ordering uses the order strings.
		if (!(pObject instanceof TAPStatsExtensionBase))
			throw new IllegalArgumentException();

		return super.m_sOrder.compareTo(
			((TAPStatsExtensionBase) pObject).getOrder());
	}

}
