/*
 * Holds an index state number, clamped to the allowed range, and maps it to a resource string ID
 * for display.
 */
package com.novell.admin.IndexManagement;

public class FlaimIndexState {
	private int m_currentState;
	private String m_stringVal; // "string ID" of the value
	private boolean m_stringValueInitialized = false;
	
	public FlaimIndexState()
	{
		setValue(gc.index.state.offline);
	}

	public FlaimIndexState(int nValue)
	{
		setValue(nValue);
	}
	
	public int getValue()
	{
		return m_currentState;
	}
	
	public void setValue(int nValue)
	{
		// Out-of-range numbers become offline, which is also the default for a new state.
		if (nValue >= gc.index.state.minValue && nValue <= gc.index.state.maxValue)
			m_currentState = nValue;
		else
			m_currentState = gc.index.state.offline;
		m_stringValueInitialized = false;
	}
	
	public String toStringID()
	{
		if (! m_stringValueInitialized)
		{
			// Any in-range state other than online or offline gets the pending ID.
			if (m_currentState == gc.index.state.online)
					m_stringVal = "IndexManager.FISTATE_ONLINE";
			else if (m_currentState == gc.index.state.offline)
					m_stringVal = "IndexManager.FISTATE_OFFLINE";
			else
					m_stringVal = "IndexManager.FISTATE_PENDING";
		}
		return m_stringVal;
	}

}
