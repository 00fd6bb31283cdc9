package com.valrotec.client;

import java.awt.AWTEvent;

/**
 * Class used to dispatch cell events from the table back to the parent.
 */

public class NATable_ItemEvent
{
	/**
	 * Row and column are absolute positions in the table.
	 */
	private AWTEvent m_event;
	private int m_iRow;
	private int m_iColumn;
	private int m_iType;
	public NATable_ItemEvent (AWTEvent event, int iRow, int iColumn, int iType)
	{
		m_event = event;
		m_iRow = iRow;
		m_iColumn = iColumn;
		m_iType = iType;
	}

	/**
	 * This function will return the AWT based event that caused the table item to be activated/modified.
	 */
	public AWTEvent getEvent () { return m_event; }

	/**
	 * This function will return the (absolute) row of the item associated with this action.
	 */
	public int getRow () { return m_iRow; }

	/**
	 * This function will return the (absolute) column of the item associated with this action.
	 */
	public int getColumn () { return m_iColumn; }

	/**
	 * This function will return the type of item associated with this action.
	 */
	public int getType() { return m_iType; }
}
