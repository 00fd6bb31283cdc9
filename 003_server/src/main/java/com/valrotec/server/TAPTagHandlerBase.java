/*
 * Abstract base whose subclasses implement queryTagValue for a tag value string and scanner.
 */
package com.valrotec.server;

public abstract class TAPTagHandlerBase
{
	/**
	 * @param String
	 * @param TAPTextFileScanner
	 */
	public abstract void queryTagValue(
		String asTagValue,
		TAPTextFileScanner pScanner);

	public TAPTagHandlerBase ()
	{
	}

}
