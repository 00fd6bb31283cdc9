/*
 * Wraps one index rule number and maps it to a resource string ID. setValue is private, so the
 * rule is fixed at construction, which lets FlaimIndex share rule instances.
 */
package com.novell.admin.IndexManagement;

public class FlaimIndexRule {
	private int m_current;
	private String m_stringVal; // "string ID" of the value
	private boolean m_stringValueInitialized = false;
	
	public FlaimIndexRule()
	{
		setValue(gc.index.rule.value);
	}
	
	public FlaimIndexRule(int nValue)
	{
		setValue(nValue);
	}
	
	public int getValue()
	{
		return m_current;
	}
	
	private void setValue(int nValue)
	{
		// Numbers outside minValue..maxValue fall back to the value rule, so the object always
		// holds an in-range number.
		if (nValue >= gc.index.rule.minValue && nValue <= gc.index.rule.maxValue)
			m_current = nValue;
		else
			m_current = gc.index.rule.value;
		m_stringValueInitialized = false;
	}
	
	// Returns the resource string ID for the current rule.
	public String toStringID()
	{
		if (! m_stringValueInitialized)
		{
			// Any in-range number other than value or presence gets the substring ID.
			if (m_current == gc.index.rule.value)
					m_stringVal = "IndexManager.FIRULE_VALUE";
			else if (m_current == gc.index.rule.presence)
					m_stringVal = "IndexManager.FIRULE_PRESENCE";
			else
					m_stringVal = "IndexManager.FIRULE_SUBSTRING";
		}
		return m_stringVal;
	}

}
