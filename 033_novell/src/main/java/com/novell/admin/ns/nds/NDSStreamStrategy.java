package com.novell.admin.ns.nds;

import com.novell.admin.ns.StreamStrategy;
import com.novell.admin.ns.Syntax;

/**
 * Strategy for NDS data of type Stream. 
 * 
 */
final class NDSStreamStrategy extends StreamStrategy
{
	public NDSStreamStrategy()
	{
		super();
	}

	/**
	 * Return this strategy's Syntax
	 */
	public Syntax getSyntax()
	{
		// Ties this strategy to the NDS stream syntax constant.
		return NDSSyntax.SYN_STREAM;
	}
}
