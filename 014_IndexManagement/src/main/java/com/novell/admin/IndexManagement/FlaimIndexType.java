/*
 * Holds an index type number, clamped to the allowed range, and maps it to a resource string ID
 * for display.
 */
package com.novell.admin.IndexManagement;

import com.novell.emframe.dev.TaskContext;

public class FlaimIndexType {
	private int m_current;
	private String m_stringVal; // "string ID" of the value
	private boolean m_stringValueInitialized = false;
	
	public FlaimIndexType()
	{
		setValue(gc.index.type.user);
	}	
	
	public FlaimIndexType(int nValue, TaskContext context)
	{
		setValue(nValue);
	}
	
	public int getValue()
	{
		return m_current;
	}
	
	public void setValue(int nValue)
	{
		// Out-of-range numbers become user, the same as the default, so FlaimIndex.canDelete
		// treats them as deletable.
		if (nValue >= gc.index.type.minValue && nValue <= gc.index.type.maxValue)
			m_current = nValue;
		else
			m_current = gc.index.type.user;
		m_stringValueInitialized = false;
	}
	
	public String toStringID()
	{
		if (! m_stringValueInitialized)
		{
			// User, auto and operational each have their own ID; every other in-range type gets
			// the system ID.
			if (m_current == gc.index.type.user)
					m_stringVal = "IndexManager.FITYPE_USER";
			else if (m_current == gc.index.type.auto)
					m_stringVal = "IndexManager.FITYPE_AUTO";
			else if (m_current == gc.index.type.operational)
				m_stringVal = "IndexManager.FITYPE_OPERATIONAL";
			else
					m_stringVal = "IndexManager.FITYPE_SYSTEM";
		}
		return m_stringVal;
	}

}
