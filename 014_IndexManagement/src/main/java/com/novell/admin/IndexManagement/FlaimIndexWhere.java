/*
 * Holds the index's where number, falling back to uninitialized for anything outside
 * minValue..maxValue, both at construction and on later setValue calls.
 */
package com.novell.admin.IndexManagement;

public class FlaimIndexWhere {
	private int m_current;

	public FlaimIndexWhere()
	{
		setValue(gc.index.where.uninitialized);
	}
	
	public FlaimIndexWhere(int nValue)
	{
		setValue(nValue);
	}
	
	public int getValue()
	{
		return m_current;
	}
	
	public void setValue(int nValue)
	{
		if (nValue >= gc.index.where.minValue && nValue <= gc.index.where.maxValue)
			m_current = nValue;
		else
			m_current = gc.index.where.uninitialized;
	}
	
	public String getDescriptionString()
	{
		return "";
	}

}
