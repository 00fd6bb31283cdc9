package com.valrotec.client;

/**
 * Interface listener for the table items.
 */

public interface NATable_ItemListener
{
	/**
	 * Called once for each change, in the order listeners were added to the column.
	 */
	public void itemChanged(NATable_ItemEvent event);
}
