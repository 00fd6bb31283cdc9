/*
 * Holds an exception together with the object entry it relates to; both are set once in the
 * constructor and only read afterwards through the two getters.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * MooUpdateErrorInformation
 */
public class MooUpdateErrorInformation 
{

	Exception m_exception = null;
	ObjectEntry m_objectEntry = null;
	
	//=========================================================================
	/**
	 * MooUpdateErrorInformation constructor
	 */
	public MooUpdateErrorInformation(Exception exception, ObjectEntry objectEntry) 
	{
		super();
		// Neither argument is checked, so either getter returns null if null was passed in here.
		m_exception = exception;
		m_objectEntry = objectEntry;
	}

	public Exception getException()
	{
		return m_exception;
	}
	public ObjectEntry getObjectEntry()
	{
		return m_objectEntry;
	}
	

}
